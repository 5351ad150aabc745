/*
 * Sign-in screen that serves either AccountManager's addAccount flow or a direct start. If the
 * launch intent carries a response, it is told the request is continuing, and finish() answers it
 * once: with the account bundle after a successful sign-in, otherwise with a cancel error. One
 * container swaps between the sign-in and change-password fragments. The sign-in fragment reports
 * success through onAuthorizeComplete, which stores the account and builds the result before
 * finishing.
 */
package com.welralor.welralor.ui.activity;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welralor.welralor.R;
import com.welralor.welralor.account.AccountConstact;
import com.welralor.welralor.model.response.SignInResponse;
import com.welralor.welralor.ui.fragment.ChangePasswordFragment;
import com.welralor.welralor.ui.fragment.SignInFragment;
import com.welralor.welralor.util.AccountUtils;
import com.welralor.welralor.util.EncryptUtils;
import com.welralor.welralor.util.FragmentUtils;

/**
 * Hosts sign-in and the password reset. A signed-in account goes back to the AccountManager
 * request that started this screen, or, when started directly, Home opens.
 */
public class AuthenticatorActivity extends BaseActivity implements SignInFragment.OnAuthorizeListener {
    /**
     * Both fragments are created with the activity, and switchTo reuses these same instances on
     * every swap.
     */
    private SignInFragment mSignInFragment = new SignInFragment();
    private ChangePasswordFragment mChangePasswordFragment = new ChangePasswordFragment();

    /**
     * Null when the screen was started directly; it is cleared after being answered, so a second
     * finish() does not answer again.
     */
    private AccountAuthenticatorResponse mResponse;
    /**
     * Set only after a successful sign-in; finish() uses its presence to choose between a result
     * and a cancel error.
     */
    private Bundle mResult;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AuthenticatorActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        // onRequestContinued tells AccountManager the request is still in progress while the user
        // works in this screen.
        if (mResponse != null) {
            mResponse.onRequestContinued();
        }
        setContentView(R.layout.activity_authenticator);
        // The sign-in fragment is always the first one shown.
        switchTo(true);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Any attached SignInFragment gets the listener, including one the framework restores, not
        // only the instance held in the field.
        if (fragment instanceof SignInFragment) {
            ((SignInFragment) fragment).setOnAuthorizeListener(this);
        }
    }

    public void switchTo(boolean showSignIn) {
        // true shows sign-in and false shows the change-password form, both in R.id.container.
        FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.container,
                showSignIn ? mSignInFragment : mChangePasswordFragment);
    }

    /**
     * The password is kept DES-encrypted, the form LockActivity decrypts.
     */
    @Override
    public void onAuthorizeComplete(String phone, String password, SignInResponse response, boolean remember) {
        // The phone number becomes the account name.
        Account account = new Account(phone, AccountConstact.ACCOUNT_TYPE);
        AccountUtils.setAccount(this, account, EncryptUtils.encryptByDES(password, "DES_KEY_PLACEHOLDER"),
                response, null, remember);
        mResult = new Bundle();
        // Name and type are the two keys AccountManager reads from an addAccount result.
        mResult.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        mResult.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        // Home opens only for a direct start; an AccountManager caller gets control back after
        // finish().
        if (mResponse == null) {
            startActivity(HomeActivity.createIntent(this));
        }
        finish();
    }

    /**
     * Answers the AccountManager request: the account when signed in, otherwise canceled.
     */
    @Override
    public void finish() {
        if (mResponse != null) {
            if (mResult != null) {
                mResponse.onResult(mResult);
            } else {
                mResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Clearing the response makes repeated finish() calls answer nothing further.
            mResponse = null;
        }
        super.finish();
    }
}
