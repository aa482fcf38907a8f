package cn.elreza.tv.gamebox;

import cn.elreza.gamepad.PlayerIdCallback;

/**
 * Every reported player id triggers updateUnactivatedView; the id itself is not used.
 */
final class GamePadListener implements PlayerIdCallback {
    final MyGamePadActivity activity;

    @Override
    public final void onPlayerId(int playerId) {
        activity.updateUnactivatedView();
    }

    GamePadListener(MyGamePadActivity activity) {
        this.activity = activity;
    }
}
