/*
 * Switches the app's language at run time by changing both the JVM default locale and the locale
 * in the resources' configuration.
 */
package com.welralor.welralor.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocalUtils {

    /**
     * Makes the locale the default and applies it to the context's resources.
     */
    public static void updateLocal(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Edits a copy rather than the live configuration, and updateConfiguration then applies
        // it, so strings loaded from these resources afterwards use the new locale.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
