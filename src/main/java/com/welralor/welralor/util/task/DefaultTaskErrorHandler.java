/*
 * Reports task errors to the user as toasts. UnknownHostException gets a network error message and
 * other errors get a generic one. TaskDevliverException, raised when TaskFragment's filters reject
 * a result, shows nothing.
 */
package com.welralor.welralor.util.task;

import android.content.Context;

import com.welralor.welralor.R;
import com.welralor.welralor.util.ToastUtils;

import java.net.UnknownHostException;

public class DefaultTaskErrorHandler implements TaskFragment.OnTaskErrorListener {
    /**
     * The application context is kept, so the handler holds no reference to an activity.
     */
    private Context mApplicationContext;

    public DefaultTaskErrorHandler(Context context) {
        mApplicationContext = context.getApplicationContext();
    }

    @Override
    public void onError(Throwable throwable) {
        if (!(throwable instanceof TaskDevliverException)) {
            if (throwable instanceof UnknownHostException) {
                ToastUtils.showToast(mApplicationContext, R.string.notification_network_error);
            } else {
                ToastUtils.showToast(mApplicationContext, R.string.notification_error);
            }
        }
    }
}
