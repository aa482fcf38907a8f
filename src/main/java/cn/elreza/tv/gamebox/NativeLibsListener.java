/*
 * Relays native-library preparation callbacks to the details screen, and each callback redraws the
 * libs button through updateNativeLibsButton. onFinish redraws only when a game is shown and
 * isActionable holds for it. Errors are also logged with their code and library name.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.emulator.setup.NativeLibCallback;
import cn.elreza.ko.log.Logger;

final class NativeLibsListener implements NativeLibCallback {
    private float progress;
    final GameDetailsActivity activity;

    private NativeLibsListener(GameDetailsActivity gameDetailsActivity) {
        this.activity = gameDetailsActivity;
    }

    NativeLibsListener(GameDetailsActivity gameDetailsActivity, byte unused) {
        this(gameDetailsActivity);
    }

    @Override
    public final void onFinish() {
        if (this.activity.game != null && GameDetailsActivity.isActionable(this.activity.game)) {
            this.activity.updateNativeLibsButton();
        }
    }

    @Override
    public final void onProgress(float progress) {
        // The value is kept only in this listener's field, and the redraw is not passed it.
        this.progress = progress;
        this.activity.updateNativeLibsButton();
    }

    @Override
    public final void onError(int errorCode, String libName) {
        Logger logger = GameDetailsActivity.logger;
        logger.e(new StringBuilder("onNativeLibsPrepareFailed(int pErrorCode, String pLibName)").append(errorCode).append(" name ").append(libName).toString());
        this.activity.updateNativeLibsButton();
    }

    @Override
    public final void onTotalSize() {
        this.activity.updateNativeLibsButton();
    }
}
