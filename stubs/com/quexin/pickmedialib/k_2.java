package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Stand-in for pickmedialib's media store helpers.
 */
public final class k_2 {

    /** Adds a saved file to the media store. */
    public static void m(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** Deletes a failed file and drops it from the media store. */
    public static void a(Context context, String path) {
        new File(path).delete();
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
