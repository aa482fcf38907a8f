/*
 * filterKeyEvent picks the replacement key code, and withKeyCode builds a copy of the event that
 * differs only in that code.
 */
package cn.elreza.gamepad.filter;

import android.view.InputEvent;
import android.view.KeyEvent;

/**
 * For system mode: button A acts as D-pad center and button B as back; other keys pass unchanged.
 */
public final class EnterBackKeyInputFilter implements IKeyEventFilter {

    public static InputEvent filterKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A) {
            return withKeyCode(keyEvent, KeyEvent.KEYCODE_DPAD_CENTER);
        }
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B) {
            return withKeyCode(keyEvent, KeyEvent.KEYCODE_BACK);
        }
        return keyEvent;
    }

    private static KeyEvent withKeyCode(KeyEvent keyEvent, int keyCode) {
        // Both times, the action, repeat count, meta state, device, scan code, flags and source
        // are copied, so a press and its release stay paired and repeats keep counting after the
        // remap.
        return new KeyEvent(keyEvent.getDownTime(), keyEvent.getEventTime(), keyEvent.getAction(), keyCode, keyEvent.getRepeatCount(),
                keyEvent.getMetaState(), keyEvent.getDeviceId(), keyEvent.getScanCode(), keyEvent.getFlags(), keyEvent.getSource());
    }
}
