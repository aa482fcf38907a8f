/*
 * Callback contract that receives an integer event code together with the key event it relates to.
 */
package cn.elreza.emulator.input;

import android.view.KeyEvent;

public interface KeyEventListener {
    void onKeyEvent(int event, KeyEvent keyInfo);
}
