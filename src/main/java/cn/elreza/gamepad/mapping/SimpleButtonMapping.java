/*
 * Deprecated enum naming ten common gamepad buttons. Each holds the same KeyEvent key code, so its
 * values can be used interchangeably with the KEYCODE_BUTTON_* constants.
 */
package cn.elreza.gamepad.mapping;

import android.view.KeyEvent;

/**
 * 为了保证每个手柄的按键代码的一致性，该定义为手柄的常用按键定义<br/>
 * 注：该定义和KeyEvent.KEYCODE_*各个值一致<br/>
 * 假设上层使用该定义则可以和KeyEvent一样使用系统自带的KeyEvent的KEYCODE_*值<br/>
 */

@Deprecated
public enum SimpleButtonMapping {
    BUTTON_A(KeyEvent.KEYCODE_BUTTON_A),
    BUTTON_B(KeyEvent.KEYCODE_BUTTON_B),
    BUTTON_X(KeyEvent.KEYCODE_BUTTON_X),
    BUTTON_Y(KeyEvent.KEYCODE_BUTTON_Y),

    BUTTON_SELECT(KeyEvent.KEYCODE_BUTTON_SELECT),
    BUTTON_START(KeyEvent.KEYCODE_BUTTON_START),

    BUTTON_L1(KeyEvent.KEYCODE_BUTTON_L1),
    BUTTON_R1(KeyEvent.KEYCODE_BUTTON_R1),

    BUTTON_L2(KeyEvent.KEYCODE_BUTTON_L2),
    /**
     * Unlike STAND_MAPPING_KEY_DEFINE, this set has no thumb-stick press buttons.
     */
    BUTTON_R2(KeyEvent.KEYCODE_BUTTON_R2);

    private final int mKeyCode;
    SimpleButtonMapping(int keycode) {
        this.mKeyCode = keycode;
    }

    public final int getKeycode() {
        return mKeyCode;
    }
}
