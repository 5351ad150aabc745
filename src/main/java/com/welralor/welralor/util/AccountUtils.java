/*
 * Tracks the signed-in account for one account type by combining a static in-memory session
 * account with the accounts held by the Android AccountManager. Lookups check the session account
 * first and fall back to device accounts. setAccount replaces any device accounts, writes the
 * profile fields from the sign-in response to Settings, and can also save the account to the
 * device. Adding an account starts the system add-account flow for the given activity.
 */
package com.welralor.welralor.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.welralor.welralor.account.AccountConstact;
import com.welralor.welralor.account.AuthenticateCallback;
import com.welralor.welralor.account.ConfirmCredentialsCallback;
import com.welralor.welralor.model.response.SignInResponse;
import com.welralor.welralor.settings.Settings;

/**
 * Account helpers for the "com.welralor.welralor" type. An in-memory session account, when set,
 * takes precedence over accounts stored on the device.
 */
public class AccountUtils {
    /**
     * Session account and its password, shared process-wide. It is null until setAccount runs and
     * again after removeSessionAccount.
     */
    private static AccountWrapper sAccount;

    /**
     * When only device accounts exist, the first one returned for the type is used. The result is
     * null when there are none.
     */
    public static Account getAccount(Context context) {
        return sAccount != null
                ? sAccount.account
                : hasAccount(context)
                    ? AccountManager.get(context).getAccountsByType(AccountConstact.ACCOUNT_TYPE)[0]
                    : null;
    }

    private static Account[] getAccounts(Context context) {
        return AccountManager.get(context).getAccountsByType(AccountConstact.ACCOUNT_TYPE);
    }

    public static boolean hasAccount(Context context) {
        return sAccount != null || getAccounts(context).length != 0;
    }

    /**
     * Returns true at once if any account exists. Otherwise it starts the add-account flow, passes
     * the activity's current intent to the callback, and returns false.
     */
    public static boolean ensureAccountUsability(Activity activity) {
        if (hasAccount(activity)) {
            return true;
        } else {
            addAccount(activity, activity.getIntent());
            return false;
        }
    }

    public static void addAccount(Activity activity, Intent oldIntent) {
        AccountUtils.addAccount(activity, new AuthenticateCallback(activity, oldIntent), null);
    }

    /**
     * Passes the auth token type with no required features or options. Because the activity is
     * supplied, the manager launches the authenticator's screen itself.
     */
    public static AccountManagerFuture<Bundle> addAccount(Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        return AccountManager.get(activity).addAccount(AccountConstact.ACCOUNT_TYPE, AccountConstact.AUTH_TOKEN_TYPE, null, null, activity, callback, handler);
    }

    /**
     * Device accounts are removed first, so the new one is the only account of the type. response
     * must not be null, because its name, shop name and role are written to Settings. Returns true
     * when toDevice is false; otherwise returns whether addAccountExplicitly added the account.
     */
    public static boolean setAccount(Context context, Account account, String password, SignInResponse response, Bundle userdata, boolean toDevice) {
        removeAccount(context);
        sAccount = new AccountWrapper(account, password);
        Settings.NAME.setValue(context, response.name);
        Settings.SHOP_NAME.setValue(context, response.shopName);
        Settings.ROLE.setValue(context, response.role);

        return toDevice ? AccountManager.get(context).addAccountExplicitly(account, password, userdata) : true;
    }

    public static void confirmCredentials(Activity activity, Account account) {
        AccountManager.get(activity).confirmCredentials(account, null, activity, new ConfirmCredentialsCallback(), null);
    }

    /**
     * The session password is used only when the session account's name matches. Otherwise the
     * password stored on the device is read.
     */
    public static String getAccountPassword(Context context, Account account) {
        return sAccount != null && sAccount.account.name.equals(account.name)
                ? sAccount.password
                : AccountManager.get(context).getPassword(account);
    }

    /**
     * Returns true when any account was found; before API 22 the removal may not have finished. The
     * session account is left as it is.
     */
    public static boolean removeAccount(Context context) {
        boolean result = false;
        Account[] accounts = getAccounts(context);
        if (accounts.length > 0) {
            result = true;
            for (Account account : accounts) {
                // From API 22 the app removes its own account at once, so an account added right
                // after is not removed with it; older releases only have the asynchronous removal.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    AccountManager.get(context).removeAccountExplicitly(account);
                } else {
                    AccountManager.get(context).removeAccount(account, null, null);
                }
            }
        }
        return result;
    }

    /**
     * Clears only the in-memory account. Device accounts stay, so hasAccount can still return
     * true.
     */
    public static void removeSessionAccount() {
        sAccount = null;
    }

    private static class AccountWrapper {
        public Account account;
        public String password;

        public AccountWrapper(Account account, String password) {
            this.password = password;
            this.account = account;
        }
    }
}
