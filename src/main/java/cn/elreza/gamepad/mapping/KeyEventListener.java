/*
 * Callback that receives each generated key event together with the player it belongs to.
 */
package cn.elreza.gamepad.mapping;

import android.view.KeyEvent;

/**
 * @see {@link KeyEvent}
 *
 */
public interface  KeyEventListener{
     void onKeyEvent(int playerId, KeyEvent keyEvent);
}
