/*
 * Returns a new random UUID as its 36-character hyphenated string.
 */
package com.welralor.welralor.util;

import java.util.UUID;

public class UUIDUtils {

    public static String randomUUID() {
        return UUID.randomUUID().toString();
    }

}
