/*
 * Asks the input method manager to show the soft keyboard for a view, with no flags. The request
 * normally needs the view to have focus to take effect.
 */
package com.welralor.welralor.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputUtils {
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }
}
