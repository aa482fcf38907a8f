/*
 * Passes key events from the axis-motion mapper to the owning listener's KeyEventHandler as
 * per-player keys, keeping the player number, key code and action.
 */
package cn.elreza.input;

import android.view.KeyEvent;

import cn.elreza.gamepad.mapping.KeyEventListener;

/**
 * 把方向键映射产生的按键事件转发给 KeyEventHandler
 */
final class DpadKeyForwarder implements KeyEventListener {

    final GamepadPlayerListener	owner;



    DpadKeyForwarder(GamepadPlayerListener owner) {
		super();
		this.owner = owner;
	}




	@Override
    public final void onKeyEvent(int playerNo, KeyEvent event) {
        new StringBuilder("to dpad id: ").append(playerNo).append(event.toString());
        // Relies on owner.keyHandler being set, which the owner's handler-taking constructor
        // checks before installing this forwarder.
        owner.keyHandler.dispatchPlayerKey(playerNo,event.getKeyCode(),event.getAction());
    }

}
