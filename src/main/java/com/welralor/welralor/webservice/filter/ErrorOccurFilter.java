/*
 * Passes a response wrapper only when its status equals the success code; otherwise it shows the
 * wrapper's message as a toast and rejects it.
 */
package com.welralor.welralor.webservice.filter;

import android.content.Context;

import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.util.ToastUtils;

public class ErrorOccurFilter<T> implements Filter<ResponseWrapper<T>> {
    private Context mApplicationContext;

    public ErrorOccurFilter(Context context) {
        // Keeps the application context, not a possibly short-lived Activity.
        mApplicationContext = context.getApplicationContext();
    }

    @Override
    public boolean filter(ResponseWrapper<T> responseWrapper) {
        boolean result = (ResponseWrapper.RESPONSE_CODE_SUCCESS == responseWrapper.status);

        if (!result) {
            ToastUtils.showToast(mApplicationContext, responseWrapper.message);
        }

        return result;
    }
}
