/*
 * Player-id callback that refreshes GamePrepareActivity's views each time an id is reported; the
 * id value itself is not passed on.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.gamepad.PlayerIdCallback;

final class GamePrepareGamepadListener implements PlayerIdCallback {
    final GamePrepareActivity activity;

    GamePrepareGamepadListener(GamePrepareActivity gamePrepareActivity) {
        this.activity = gamePrepareActivity;
    }

    @Override
    public final void onPlayerId(int i) {
        this.activity.refreshViews();
    }
}
