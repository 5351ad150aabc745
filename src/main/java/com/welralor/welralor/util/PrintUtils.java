/*
 * Turns null or empty text into an empty string for printing and returns other text unchanged.
 */
package com.welralor.welralor.util;

import android.text.TextUtils;

public class PrintUtils {

    public static String resolvePrintText(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
