package cn.elreza.gamepad.sign;

import android.content.Context;

/**
 * Native app-key check of the gamepad sdk: returns the key derived from an app key, or
 * "UNVAILEKEY" / "" when the app key is refused.
 */
public class JNIGameHelper {

    public static native String key(Context context, String appKey);
}
