/*
 * Passes a response wrapper only when it is present and its status is not 300. Otherwise it signs
 * the user out by dropping the session account and the stored account, then opens the
 * authenticator screen as a fresh task and rejects the response.
 */
package com.welralor.welralor.webservice.filter;

import android.content.Context;
import android.content.Intent;

import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.activity.AuthenticatorActivity;
import com.welralor.welralor.util.AccountUtils;

public class SessionExpireFilter<T> implements Filter<ResponseWrapper<T>> {
    private Context mApplicationContext;

    public SessionExpireFilter(Context context) {
        mApplicationContext = context.getApplicationContext();
    }

    @Override
    public boolean filter(ResponseWrapper<T> responseWrapper) {
        boolean result;
        if (null == responseWrapper || 300 == responseWrapper.status) {
            AccountUtils.removeSessionAccount();
            AccountUtils.removeAccount(mApplicationContext);

            Intent intent = AuthenticatorActivity.createIntent(mApplicationContext);
            // CLEAR_TASK only takes effect together with NEW_TASK. NEW_TASK is also required
            // because the activity is started from the application context rather than from an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplicationContext.startActivity(intent);
            result = false;
        } else {
            result = true;
        }

        return result;
    }
}
