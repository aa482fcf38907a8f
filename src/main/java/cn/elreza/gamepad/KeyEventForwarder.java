/*
 * Passes each key event to native code as its action, key code, device id, times and source, along
 * with the player id.
 */
package cn.elreza.gamepad;

import android.view.KeyEvent;

import cn.elreza.gamepad.mapping.KeyEventListener;

final class KeyEventForwarder implements KeyEventListener {
	@Override
    public final void onKeyEvent(int playerId, KeyEvent event) {
        GamePadManager.NativeOnPlayerKeyEvent(playerId, event.getAction(), event.getKeyCode(),
                event.getDeviceId(), event.getEventTime(), event.getDownTime(), event.getSource());
    }
}
