/*
 * Passes native-library setup events to LoadingLibsProgressActivity. Progress moves the progress
 * bar. Finish launches the game if gameInfo is set, then returns a result and closes the screen.
 * An error switches the screen to its fail state.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.emulator.setup.NativeLibCallback;
import cn.elreza.ko.tv.data.GameLauncher;

final class LoadingLibsProgressListener implements NativeLibCallback {
    /**
     * activity
     */
    final LoadingLibsProgressActivity activity;

    /**
     * progress
     */
    private float progress;

    /**
     * Ctor
     */
    LoadingLibsProgressListener(LoadingLibsProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(float percent) {
        this.progress = percent;
        // The cast truncates: 42.7 percent shows as 42.
        this.activity.progressBar.setProgress((int) this.progress);
    }

    @Override
    public final void onFinish() {
        if (this.activity.gameInfo != null) {
            GameLauncher.startGameInMode(this.activity, this.activity.gameInfo, this.activity.errorCode);
        }
        // -1 is Activity.RESULT_OK. It is set even when gameInfo is null and no game was launched.
        this.activity.setResult(-1);
        this.activity.finish();
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        this.activity.showFailState(true);
    }

    @Override
    public final void onTotalSize() {
    }
}
