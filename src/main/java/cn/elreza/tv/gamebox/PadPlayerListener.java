/*
 * Player listener for the key-mapping screen that acts only when a pad leaves. If the departing
 * player's pad has the screen's device id, the activity finishes. Player entries are ignored, and
 * key and motion events are never consumed here.
 */
package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.OnPlayerListener;
import cn.elreza.gamepad.bean.Player;

/**
 * Closes the key-mapping screen when the pad being mapped leaves; its keys arrive as key events.
 */
final class PadPlayerListener implements OnPlayerListener {
    final PadKeyMappingActivity activity;

    PadPlayerListener(PadKeyMappingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnPlayerEnter(Player player) {
    }

    @Override
    public void OnPlayerExit(Player player) {
        // A player with no pad attached is skipped before its device id is read, so a pad-less
        // exit never closes the screen.
        if (player.getGamePad() != null && player.getGamePad().deviceId == activity.deviceId) {
            activity.finish();
        }
    }

    @Override
    public boolean onPlayerKeyEvent(Player player, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onPlayerMotionEvent(Player player, MotionEvent event) {
        return false;
    }
}
