/*
 * Shadows AccountManager.addAccount by calling the app's authenticator service in process and
 * handing it a Request object that is both the authenticator's response and the caller's future.
 * If the authenticator answers with an intent and an activity was given, that screen is started
 * and the request stays open until a later onResult or onError. Otherwise the request finishes at
 * once. On finishing, the caller's callback is posted to the given handler, or to the main looper
 * when none is given.
 */
package com.welralor.welralor;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.welralor.welralor.account.AccountService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.util.concurrent.TimeUnit;

/**
 * Routes AccountManager.addAccount as Android does, which Robolectric leaves out: it binds the
 * app's authenticator service, asks it to add the account, starts the intent it answers with from
 * the calling activity, and completes the request with what that screen reports.
 */
@Implements(AccountManager.class)
public class RoutingAccountManager extends ShadowAccountManager {

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType,
            String[] requiredFeatures, Bundle options, Activity activity,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        Request request = new Request(activity, callback, handler);
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT);
        try {
            // The binder from onBind is wrapped as the authenticator interface, and a null options
            // bundle is replaced by an empty one.
            IAccountAuthenticator.Stub.asInterface(Robolectric.setupService(AccountService.class).onBind(bind))
                    .addAccount(request, accountType, authTokenType, requiredFeatures, options == null ? new Bundle() : options);
        } catch (RemoteException e) {
            // A RemoteException ends the request through the same error path the authenticator
            // would use.
            request.onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, e.getMessage());
        }
        // The request is returned whether or not it has finished, and callers learn the outcome
        // through the callback or isDone.
        return request;
    }

    /**
     * Holds the outcome that finish records: a result bundle or an error, plus the done flag.
     */
    private static class Request extends IAccountAuthenticatorResponse.Stub implements AccountManagerFuture<Bundle> {
        private final Activity mActivity;
        private final AccountManagerCallback<Bundle> mCallback;
        private final Handler mHandler;
        private Bundle mResult;
        private Exception mError;
        private boolean mDone;

        Request(Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
            mActivity = activity;
            mCallback = callback;
            // Without a handler, callbacks run on the main looper.
            mHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
        }

        @Override
        public void onResult(Bundle result) {
            // An answer that carries an intent is not final: the intent's screen runs, and it
            // completes the request when it reports back.
            Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
            if (intent != null && mActivity != null) {
                mActivity.startActivity(intent);
            } else {
                finish(result, null);
            }
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int code, String message) {
            // The cancelled code becomes OperationCanceledException and every other code
            // AuthenticatorException, which getResult throws again.
            finish(null, code == AccountManager.ERROR_CODE_CANCELED
                    ? new OperationCanceledException(message) : new AuthenticatorException(message));
        }

        private void finish(Bundle result, Exception error) {
            mResult = result;
            mError = error;
            mDone = true;
            if (mCallback != null) {
                // The callback is posted instead of called directly, so it runs only once the
                // handler's looper runs.
                mHandler.post(() -> mCallback.run(this));
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Cancelling is refused, so a request can end only through a result or an error.
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return mDone;
        }

        @Override
        public Bundle getResult() throws OperationCanceledException, AuthenticatorException {
            // This does not block: before finish is called it returns null.
            if (mError instanceof OperationCanceledException) {
                throw (OperationCanceledException) mError;
            }
            if (mError != null) {
                throw (AuthenticatorException) mError;
            }
            return mResult;
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, AuthenticatorException {
            // The timeout is not used, and this behaves the same as getResult().
            return getResult();
        }
    }
}
