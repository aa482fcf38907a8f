package cn.elreza.gamepad.utils;

import android.os.Build;

/**
 * InputManager device listeners exist from API 16.
 */
public final class InputManagerSupportUtils {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
