/*
 * Wraps android.util.Log under one tag. No method here consults isAllowLog, so messages are
 * written whatever Config.debug holds.
 */
package org.android.util.common;

import android.util.Log;

import java.util.Locale;

/**
 * Log of the CalviLio SDKs, one tag for all.
 */
public class LOG {

    private static final String TAG = "CalviLio";

    public static boolean isAllowLog() {
        return Config.debug;
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Formats with the device's default locale, so numbers may come out with local digits or
     * separators.
     */
    public static void dd(String format, Object... args) {
        Log.d(TAG, String.format(Locale.getDefault(), format, args));
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
