/*
 * Routes a player's gamepad key and motion events to the activity. Keys flagged as virtual hard
 * keys become stick axis values in the inherited axisValues map, which is cleared and refilled for
 * each event before being sent. Other keys go to the activity as player keys unless
 * handleSpecialKey returns true, and a held START or a MENU key also sends a menu key. The
 * activity's menuKeyHandled flag is shared state that keeps one long START press from opening the
 * menu more than once.
 */
package cn.elreza.emulator.psp;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;
import cn.elreza.input.GamepadPlayerListener;

final class PlayerInputListener extends GamepadPlayerListener {
	final PpssppActivity activity;

	public PlayerInputListener(PpssppActivity ppssppActivity) {
		this.activity = ppssppActivity;
	}

	@Override
	public final boolean onPlayerKeyEvent(Player player, KeyEvent event) {
		// With no player the event is left unhandled.
		if (player == null) {
			return false;
		}
		// The hot-key check runs for every event and does not stop the handling below.
		if (PpssppActivity.isHotKey(this.activity, event.getKeyCode(), event.getAction())) {
			this.activity.onHotKeyPressed();
		}
		if (event.getFlags() == KeyEvent.FLAG_VIRTUAL_HARD_KEY) {
			// Virtual D-pad keys are translated into stick axis values.
			this.axisValues.clear();
			float axisX;
			float axisY;
			// On press, up gives Y = -1 and down Y = 1, so right yields X = 1, Y = 0; any other
			// key centers the stick, and hat axes are zeroed.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (event.getKeyCode()) {
					case KeyEvent.KEYCODE_DPAD_UP:
						axisX = 0.0f;
						axisY = -1.0f;
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						axisX = 1.0f;
						axisY = 0.0f;
						break;
					case KeyEvent.KEYCODE_DPAD_DOWN:
						axisX = 0.0f;
						axisY = 1.0f;
						break;
					case KeyEvent.KEYCODE_DPAD_LEFT:
						axisX = -1.0f;
						axisY = 0.0f;
						break;
					default:
						axisX = 0.0f;
						axisY = 0.0f;
						break;
				}
				System.out.println(String.format("FLAG_VIRTUAL_HARD_KEY %s ,%s", new Object[]{Float.valueOf(axisX),
																							   Float.valueOf(axisY)}));
				this.axisValues.put(MotionEvent.AXIS_X, axisX);
				this.axisValues.put(MotionEvent.AXIS_Y, axisY);
				this.axisValues.put(MotionEvent.AXIS_HAT_X, 0.0f);
				this.axisValues.put(MotionEvent.AXIS_HAT_Y, 0.0f);
			} else {
				// Any release recenters the stick, whichever direction was let go.
				axisX = 0.0f;
				axisY = 0.0f;
				event.getKeyCode();
				System.out.println(String.format("FLAG_VIRTUAL_HARD_KEY %s ,%s", new Object[]{Float.valueOf(axisX),
																							   Float.valueOf(axisY)}));
				this.axisValues.put(MotionEvent.AXIS_X, 0.0f);
				this.axisValues.put(MotionEvent.AXIS_Y, 0.0f);
				this.axisValues.put(MotionEvent.AXIS_HAT_X, 0.0f);
				this.axisValues.put(MotionEvent.AXIS_HAT_Y, 0.0f);
			}
			int id = player.id;
			PpssppActivity.sendAxisValues(this.axisValues);
		} else {
			// Any event other than a START press clears the flag, so after releasing START a new
			// long press can open the menu again.
			if (event.getKeyCode() != KeyEvent.KEYCODE_BUTTON_START || event.getAction() != KeyEvent.ACTION_DOWN) {
				this.activity.menuKeyHandled = false;
			}
			if (!PpssppActivity.handleSpecialKey(player, event)) {
				this.activity.sendPlayerKey(player.getId(), event.getKeyCode(), event.getAction());
			}
			// Holding START or pressing MENU opens the menu.
			if (!this.activity.menuKeyHandled && event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_START && event.getRepeatCount() > 5
				|| event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				// Setting the flag stops later START repeats (counts 6, 7, ...) from sending the
				// menu key again; MENU itself bypasses the flag.
				this.activity.menuKeyHandled = true;
				// A START release is sent so the game does not keep seeing START held.
				if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_START) {
					this.activity.sendPlayerKey(player.getId(), event.getKeyCode(), KeyEvent.ACTION_UP);
				}
				int id = player.getId();
				this.activity.sendKey(KeyEvent.KEYCODE_MENU, event.getAction());
			}
		}
		// Every event with a player counts as handled.
		return true;
	}

	@Override
	public final boolean onPlayerMotionEvent(Player player, MotionEvent event) {
		// Motion events copy the four axes straight from the event, with no translation.
		this.axisValues.clear();
		this.axisValues.put(MotionEvent.AXIS_X, event.getAxisValue(MotionEvent.AXIS_X));
		this.axisValues.put(MotionEvent.AXIS_Y, event.getAxisValue(MotionEvent.AXIS_Y));
		this.axisValues.put(MotionEvent.AXIS_HAT_X, event.getAxisValue(MotionEvent.AXIS_HAT_X));
		this.axisValues.put(MotionEvent.AXIS_HAT_Y, event.getAxisValue(MotionEvent.AXIS_HAT_Y));
		int id = player.id;
		event.getAxisValue(MotionEvent.AXIS_X);
		event.getAxisValue(MotionEvent.AXIS_Y);
		PpssppActivity.sendAxisValues(this.axisValues);
		return true;
	}
}
