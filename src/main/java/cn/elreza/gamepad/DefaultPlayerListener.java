/*
 * Reports player arrival and departure to native code by player id, skipping null players. Every
 * key and motion event is left unhandled by returning false.
 */
package cn.elreza.gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;

final class DefaultPlayerListener implements OnPlayerListener {
	@Override
	public final void OnPlayerEnter(Player player) {
		if (player != null) {
			GamePadManager.NativeOnPlayerEnter(player.id);
		}
	}

	@Override
	public final void OnPlayerExit(Player player) {
		if (player != null) {
			GamePadManager.NativeOnPlayerExit(player.id);
		}
	}

	@Override
	public final boolean onPlayerKeyEvent(Player player, KeyEvent keyEvent) {
		return false;
	}

	@Override
	public final boolean onPlayerMotionEvent(Player player, MotionEvent motionEvent) {
		return false;
	}
}
