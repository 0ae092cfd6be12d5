package com.quexin.pickmedialib;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for pickmedialib's file helpers.
 */
public final class h_2 {

    /** A new file name, from the time to the ms. */
    public static String d() {
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }

    /** A size as text, such as 1.5MB. */
    public static String a(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.#").format(size) + units[unit];
    }

    /** Deletes the file. */
    public static boolean c(String path) {
        return new File(path).delete();
    }
}
