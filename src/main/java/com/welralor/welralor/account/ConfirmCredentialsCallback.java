/*
 * Result handler for an AccountManager credentials request that keeps no outcome and prints a
 * stack trace only when the request failed, was canceled or hit an I/O error.
 */
package com.welralor.welralor.account;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Bundle;

import java.io.IOException;

/**
 * 确认账户密码的结果只在失败时打印。
 */
public class ConfirmCredentialsCallback implements AccountManagerCallback<Bundle> {

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        try {
            // The request has finished when this callback runs, so getResult returns or throws at
            // once; the bundle it returns is dropped.
            future.getResult();
        } catch (AuthenticatorException | IOException | OperationCanceledException e) {
            e.printStackTrace();
        }
    }
}
