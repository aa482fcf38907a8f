/*
 * Player callbacks tied to a BaseActivity, which registers this listener with GamePadManager in
 * onResume and removes it in onPause. The enter and exit hooks only read the player's id. Both
 * input hooks return false for every player and event.
 */
package cn.elreza.gamepad.android;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.OnPlayerListener;
import cn.elreza.gamepad.bean.Player;

final class ActivityPlayerListener implements OnPlayerListener {
    /**
     * The activity that created this listener, set once in the constructor.
     */
    final BaseActivity activity;

    ActivityPlayerListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void OnPlayerEnter(Player player) {
        new StringBuilder("OnPlayerEnter(Player player)").append(player.getId());
    }

    public final void OnPlayerExit(Player player) {
        new StringBuilder("OnPlayerExit(Player player)").append(player.getId());
    }

    public final boolean onPlayerKeyEvent(Player player, KeyEvent keyEvent) {
        new StringBuilder("onPlayerKeyEvent(Player player)").append(player.getId());
        return false;
    }

    public final boolean onPlayerMotionEvent(Player player, MotionEvent motionEvent) {
        new StringBuilder("onPlayerMotionEvent(Player player)").append(player.getId());
        return false;
    }
}
