/*
 * Keeps the gamepad screen in step with players. Both entering and leaving reload the activity's
 * gamepad lists and then send a refresh message. Key and motion events are left unhandled by
 * returning false.
 */
package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.OnPlayerListener;
import cn.elreza.gamepad.bean.Player;

/**
 * 功能：玩家进入、退出时刷新手柄列表
 *
 * @Description: NewGamePadPlayerListener
 */
final class NewGamePadPlayerListener implements OnPlayerListener {
    final NewGamePadActivity activity;
    NewGamePadPlayerListener(NewGamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnPlayerEnter(Player player) {
        activity.loadGamePads();
        activity.sendRefreshMsg();
    }

    @Override
    public void OnPlayerExit(Player player) {
        activity.loadGamePads();
        activity.sendRefreshMsg();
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
