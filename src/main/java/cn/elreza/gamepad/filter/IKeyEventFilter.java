/*
 * Shared constants for gamepad key filtering: an unknown-key code of 0 and the table of standard
 * gamepad button key codes. The interface declares no methods, so implementing classes only
 * inherit these constants.
 */
package cn.elreza.gamepad.filter;

import android.view.KeyEvent;

/**
 * <p/>
 * KeyEvent过滤器的公共定义，用于处理从Gamepad中得到的KeyEvent<br />
 */
public interface IKeyEventFilter {

    /**
     * Holds the same value as KeyEvent.KEYCODE_UNKNOWN.
     */
    int KEYCODE_UNKNOW = 0;

    /**
     * 手柄标准按键的键值表
     */
    int[] STAND_MAPPING_KEY_DEFINE = new int[]{KeyEvent.KEYCODE_BUTTON_A, // 'A'
            KeyEvent.KEYCODE_BUTTON_B, // 'B'
            KeyEvent.KEYCODE_BUTTON_X, // 'X'
            KeyEvent.KEYCODE_BUTTON_Y, // 'Y'
            KeyEvent.KEYCODE_BUTTON_SELECT, // 'select'
            KeyEvent.KEYCODE_BUTTON_START,  //'start'
            KeyEvent.KEYCODE_BUTTON_L1, // L1
            KeyEvent.KEYCODE_BUTTON_R1, // R1
            KeyEvent.KEYCODE_BUTTON_L2, // L2
            KeyEvent.KEYCODE_BUTTON_R2, //R2
            KeyEvent.KEYCODE_BUTTON_THUMBR, // R-press
            KeyEvent.KEYCODE_BUTTON_THUMBL // L-press
    };
}
