/*
 * Names the five DPAD keys, centre plus the four directions, each tied to its KeyEvent key code,
 * which getKeycode returns unchanged.
 */
package cn.elreza.gamepad.mapping;

import android.view.KeyEvent;

/**
 * <p>The same dpad mapping With KeyEvent. </p>
 */
public enum DpadMapping {

    DPAD_CENTER(KeyEvent.KEYCODE_DPAD_CENTER),
    DPAD_UP(KeyEvent.KEYCODE_DPAD_UP),
    DPAD_DOWN(KeyEvent.KEYCODE_DPAD_DOWN),
    DPAD_LEFT(KeyEvent.KEYCODE_DPAD_LEFT),
    DPAD_RIGHT(KeyEvent.KEYCODE_DPAD_RIGHT);

    private final int mKeyCode;

    DpadMapping(int keycode) {
        this.mKeyCode = keycode;
    }

    public final int getKeycode() {
        return mKeyCode;
    }
}
