package com.welralor.welralor.constant;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared formats and temp files. TEMP_DATE is one reusable date that callers set right before
 * formatting, on the main thread.
 */
public class Constants {
    public static final Date TEMP_DATE = new Date();
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final DateFormat FULL_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static final DateFormat CHINESE_DATE_FORMAT = new SimpleDateFormat("M月d日", Locale.CHINA);

    /**
     * A file in the app's own cache folder.
     */
    public static File getInternalTempFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    /**
     * A file in shared storage that another app (the camera) can write.
     */
    public static File getExternalTempFile(String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), "welralor");
        folder.mkdirs();
        return new File(folder, name);
    }
}
