/*
 * Shows messages through one shared Toast built on the application context. Each call replaces the
 * text of that toast instead of queuing a new one. The resource id overload resolves the string
 * first.
 */
package com.welralor.welralor.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast sToast;

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence text) {
        if (sToast == null) {
            // The first call must come from a thread with a Looper, normally the main thread,
            // because creating a Toast needs one.
            sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
        }
        sToast.setText(text);
        sToast.show();
    }
}
