/*
 * Lists the allowed controller keys in two static lists filled once when the class loads: D-pad
 * directions and gamepad buttons in one, and center, back and menu as system keys in the other.
 * isDirectionKey answers from the four D-pad codes alone, not from the lists.
 */
package cn.elreza.ko.resource;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 允许的键码定义.
 */
public final class KeyCodes {
	/**
	 * 按键代码.
	 */
	private static List<Integer> keyCodes = new ArrayList<Integer>();
	/**
	 * 键码集合.
	 */
	private static List<Integer> otherKeyCodes = new ArrayList<Integer>();
	static {
		// 允许的按键代码.
		keyCodes.add(KeyEvent.KEYCODE_DPAD_UP);
		keyCodes.add(KeyEvent.KEYCODE_DPAD_DOWN);
		keyCodes.add(KeyEvent.KEYCODE_DPAD_LEFT);
		keyCodes.add(KeyEvent.KEYCODE_DPAD_RIGHT);
		keyCodes.add(KeyEvent.KEYCODE_BUTTON_A);
		keyCodes.add(KeyEvent.KEYCODE_BUTTON_B);
		keyCodes.add(KeyEvent.KEYCODE_BUTTON_X);
		keyCodes.add(KeyEvent.KEYCODE_BUTTON_Y);
		keyCodes.add(KeyEvent.KEYCODE_BUTTON_L1);
		keyCodes.add(KeyEvent.KEYCODE_BUTTON_L2);
		keyCodes.add(KeyEvent.KEYCODE_BUTTON_R1);
		keyCodes.add(KeyEvent.KEYCODE_BUTTON_R2);
		keyCodes.add(KeyEvent.KEYCODE_BUTTON_SELECT);
		keyCodes.add(KeyEvent.KEYCODE_BUTTON_START);
		// 系统方法按键代码.
		otherKeyCodes.add(KeyEvent.KEYCODE_DPAD_CENTER);
		// Center, back and menu are kept apart from the game buttons above.
		otherKeyCodes.add(KeyEvent.KEYCODE_BACK);
		otherKeyCodes.add(KeyEvent.KEYCODE_MENU);
	}
	
	/**
	 * 是否为方向键.
	 *
	 * @param keyCode 键码
	 * @return true, if is direction key
	 */
	public static boolean isDirectionKey(final int keyCode) {
		// D-pad center and every button return false here.
		return keyCode == KeyEvent.KEYCODE_DPAD_LEFT
				|| keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				|| keyCode == KeyEvent.KEYCODE_DPAD_UP
				|| keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
	}
}
