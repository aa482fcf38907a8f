package cn.elreza.gamepad.host;

import android.content.Context;

import cn.elreza.gamepad.sign.JNIGameHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the native side of the gamepad sdk's app-key check: no key is known here, so
 * every app key is refused.
 */
@Implements(JNIGameHelper.class)
public class ShadowGamePadJNIGameHelper {

    @Implementation
    protected static String key(Context context, String appKey) {
        return "UNVAILEKEY";
    }
}
