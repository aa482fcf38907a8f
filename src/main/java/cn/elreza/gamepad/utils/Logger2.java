/*
 * Thin static wrappers over android.util.Log that write every message under the single tag
 * "GamePad"; i and info both log at info level, and log writes at verbose level.
 */
package cn.elreza.gamepad.utils;

import android.util.Log;

/**
 * Log output of the gamepad sdk, all under one tag.
 */
public final class Logger2 {
    private static final String TAG = "GamePad";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.v(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
