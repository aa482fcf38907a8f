/*
 * Key filter for the battle activity, layered over KeyHandler. It first decides whether an event
 * is a back trigger: an ENTER or DPAD_CENTER release for games other than id 100680, a MENU
 * release for id 100680, or an R1 release while SELECT is held. Any of these calls onBackTriggered
 * and consumes the event. Other events go to KeyHandler, except that BACK is consumed while an
 * overlay is shown, and events are left unhandled once the game has finished with selectedPlayer
 * 6.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.KeyEvent;

import cn.elreza.emulator.arcade.Emulator;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.tv.emu.KeyHandler;

import java.lang.ref.WeakReference;

final class KeyEventHandler extends KeyHandler {

    private WeakReference<FbaBNetBaseActivity> activityRef;

    public KeyEventHandler(FbaBNetBaseActivity activity, GameInfo gameInfo) {
        super(activity, gameInfo, true);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public boolean handleKOKeyEvent(KOKeyEvent event) {
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            int keyCode = event.keyCode;
            int action = event.action;
            boolean ret;
            FbaBNetBaseActivity current = this.activityRef.get();
            if (current == null) {
                ret = false;
            } else if (action == KeyEvent.ACTION_UP
                    && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                    && current.gameInfo.id != 100680) {
                ret = true;
            } else if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU
                    && current.gameInfo.id == 100680) {
                ret = true;
            } else if (keyCode == KeyEvent.KEYCODE_BUTTON_SELECT) {
                // remember whether SELECT is held, SELECT + R1 also triggers
                current.selectKeyDown = action == KeyEvent.ACTION_DOWN;
                ret = false;
            } else if (current.selectKeyDown && keyCode == KeyEvent.KEYCODE_BUTTON_R1
                    && action == KeyEvent.ACTION_UP) {
                ret = true;
            } else {
                ret = false;
            }
            if (ret) {
                activity.onBackTriggered();
                return true;
            } else {
                if (activity.isOverlayShown()) {
                    if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return super.handleKOKeyEvent(event);
                }
                // With the game finished and selectedPlayer equal to 6, returning false leaves the
                // event unhandled instead of passing it to KeyHandler.
                if (Emulator.isGameFinished() && activity.selectedPlayer == 6) {
                    return false;
                }
            }
        }
        return super.handleKOKeyEvent(event);
    }
}
