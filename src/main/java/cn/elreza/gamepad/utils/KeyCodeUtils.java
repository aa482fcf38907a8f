package cn.elreza.gamepad.utils;

import android.view.KeyEvent;

/**
 * Keys that leave a key-mapping step instead of being recorded.
 */
public final class KeyCodeUtils {

    public static boolean isKeyblockPressed(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE;
    }
}
