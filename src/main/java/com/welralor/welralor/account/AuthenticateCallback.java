/*
 * Callback for an AccountManager operation: once the operation finishes, the stored context
 * launches the stored intent, but only when the result names an account.
 */
package com.welralor.welralor.account;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

/**
 * 账户认证返回后，若结果中包含账户名和账户类型，则启动调用方的Intent。
 */
public class AuthenticateCallback implements AccountManagerCallback<Bundle> {

    private Intent mCallIntent;
    private Context mContext;

    public AuthenticateCallback(Context context,Intent callIntent){
        mCallIntent = callIntent;
        mContext = context;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        try {
            // getResult throws if the operation was cancelled, the authenticator failed or I/O
            // failed, and all three cases land in the catch below.
            Bundle result = future.getResult();
            if (result.containsKey(AccountManager.KEY_ACCOUNT_NAME)
                    && result.containsKey(AccountManager.KEY_ACCOUNT_TYPE)){
                mContext.startActivity(mCallIntent);
            }
        } catch (AuthenticatorException | IOException | OperationCanceledException e) {
            // On failure the intent is not started and the caller is not told.
            e.printStackTrace();
        }
    }

}
