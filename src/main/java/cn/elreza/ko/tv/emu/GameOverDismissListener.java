package cn.elreza.ko.tv.emu;

import cn.elreza.ko.tv.dialogs.DialogDismissListener;

/**
 * Drops the game-over dialog of FbaMainActivity once it is dismissed.
 */
final class GameOverDismissListener implements DialogDismissListener {
    final FbaMainActivity activity;

    GameOverDismissListener(FbaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.gameOverDialog = null;
    }
}
