/*
 * Drops the START button from gamepad key handling: filterKeyEvent returns null for START and
 * passes every other event through unchanged.
 */
package cn.elreza.gamepad.filter;

import android.view.InputEvent;
import android.view.KeyEvent;

public final class KeyEventFilters implements IKeyEventFilter {
    /**
     * 拦截START键（返回null），其余KeyEvent原样返回
     */
    public static InputEvent filterKeyEvent(final KeyEvent keyEvent) {
        // A null event throws NullPointerException here.
        if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BUTTON_START) {
            return keyEvent;
        } else {
            return null;
        }
    }
}
