/*
 * Mutable box holding one KeyEvent, which may stay null; it carries no logic of its own.
 */
package cn.elreza.gamepad.filter;

import android.view.KeyEvent;

public final class KeyEventHolder implements IKeyEventFilter {
    public KeyEvent event;
}
