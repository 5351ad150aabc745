/*
 * Lets the system AccountManager add an account of this app's type by answering with an intent for
 * AuthenticatorActivity instead of a finished result. That activity signs the user in and later
 * answers the request through the AccountAuthenticatorResponse placed in the intent. Of the
 * remaining requests, confirmCredentials returns null and the other five throw
 * UnsupportedOperationException.
 */
package com.welralor.welralor.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welralor.welralor.ui.activity.AuthenticatorActivity;

/**
 * Adds an account of the app's type through the sign-in screen. The other requests are not
 * supported.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Context given at construction; it is used only to build the sign-in intent.
     */
    private Context mContext;

    public AccountAuthenticator(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Answers with the intent of the sign-in screen, which reports the account back through the
     * response it carries.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                             String authTokenType, String[] requiredFeatures, Bundle options) {
        Intent intent = AuthenticatorActivity.createIntent(mContext);
        // The response travels as an extra so that the activity, not this method, reports the new
        // account or a cancellation once the user is done.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        // A bundle holding KEY_INTENT tells AccountManager to launch that screen rather than treat
        // the call as complete.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        // Unlike the neighbouring requests this one does not throw; it returns null and supplies
        // no result bundle.
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
                               String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                    String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        throw new UnsupportedOperationException();
    }
}
