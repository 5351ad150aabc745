/*
 * Joins array elements into a single string with a separator.
 */
package com.welralor.welralor.util;

public class ArrayUtils {
    public static <T> String toString(T[] array) {
        return toString(array, ",");
    }

    /**
     * Every element is appended with a trailing separator, which is then cut off: {"a","b"} with
     * "," builds "a,b," and returns "a,b". A null array returns null.
     */
    public static <T> String toString(T[] array, String split) {
        if (array != null) {
            StringBuffer buffer = new StringBuffer();
            for (T obj : array) {
                buffer.append(obj).append(split);
            }
            if (split.length() <= buffer.length()) {
                return buffer.substring(0, buffer.length() - split.length());
            }
        }
        return null;
    }
}
