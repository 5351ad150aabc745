/*
 * Creates a directory, together with any missing parents, when the path does not exist. A null
 * path is ignored.
 */
package com.welralor.welralor.util;

import java.io.File;

public class FileUtils {

    public static void createIfNotExist(File file) {
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
