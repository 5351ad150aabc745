/*
 * Thin wrappers over android.util.Log, one per level. Each logs only when Log.isLoggable allows
 * the tag at that level, and joins all arguments with Arrays.toString, so i("T", "a", 1) logs "[a,
 * 1]".
 */
package com.welralor.welralor.util;

import android.util.Log;

import java.util.Arrays;

public class LogUtils {

    /**
     * By default Android allows INFO and higher for a tag. d and v stay silent unless the tag's
     * level is lowered through a system property.
     */
    private static boolean isLoggable(String tag, int priority) {
        return Log.isLoggable(tag, priority);
    }

    public static void d(String tag, Object...objs) {
        if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, Arrays.toString(objs));
        }
    }

    public static void e(String tag, Object...objs) {
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, Arrays.toString(objs));
        }
    }

    public static void v(String tag, Object...objs) {
        if (isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, Arrays.toString(objs));
        }
    }

    public static void w(String tag, Object...objs) {
        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, Arrays.toString(objs));
        }
    }

    public static void i(String tag, Object...objs) {
        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, Arrays.toString(objs));
        }
    }
}
