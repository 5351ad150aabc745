/*
 * Forwards both message forms, text or a string resource id, unchanged to ToastUtils together with
 * the context captured by the constructor.
 */
package com.welralor.welralor.ui;

import android.content.Context;

import com.welralor.welralor.util.ToastUtils;

/**
 * Shows messages as toasts on the application context.
 */
public class BaseUserInterfaceImpl implements BaseUserInterface {
    private Context mContext;

    public BaseUserInterfaceImpl(Context context) {
        mContext = context;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtils.showToast(mContext, message);
    }

    @Override
    public void showMessage(int resId) {
        ToastUtils.showToast(mContext, resId);
    }
}
