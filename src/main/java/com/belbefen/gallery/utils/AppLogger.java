/*
 * Error-level logging helpers gated by the debugEnabled switch. Both methods behave the same way
 * and fall back to the default tag when the given one is null or empty.
 */
package com.belbefen.gallery.utils;

import android.util.Log;

public class AppLogger {
    public static String tag = "MyGallery";
    public static boolean debugEnabled = true;

    public static void logError(String tag, String message) {
        if (debugEnabled) {
            if (tag == null || tag.isEmpty()) {
                tag = AppLogger.tag;
                // Concatenating with "" turns a null message into the text "null" instead of
                // failing.
                Log.e(tag, "" + message);
            } else {
                Log.e(tag, "" + message);
            }

        }

    }

    public static void logErrorMessage(String tag, String message) {
        if (debugEnabled) {
            if (tag == null || tag.isEmpty()) {
                tag = AppLogger.tag;
                Log.e(tag, "" + message);
            } else {
                Log.e(tag, "" + message);
            }

        }

    }
}
