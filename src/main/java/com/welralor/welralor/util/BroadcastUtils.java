/*
 * Declares a helper for registering a receiver on an activity for several actions. Its body has no
 * statements, so calling it changes nothing.
 */
package com.welralor.welralor.util;

import android.app.Activity;
import android.content.BroadcastReceiver;

public class BroadcastUtils {
    public static void registerReceiver(Activity activity, BroadcastReceiver receiver, String... actions) {
    }
}
