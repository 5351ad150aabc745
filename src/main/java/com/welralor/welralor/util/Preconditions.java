package com.welralor.welralor.util;

public class Preconditions {

    /**
     * False for null; otherwise whether the length lies within min and max.
     */
    public static boolean checkLength(CharSequence text, int min, int max) {
        return text != null && text.length() >= min && text.length() <= max;
    }

    public static boolean checkEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
