/*
 * Handles the end of playback for GameVideoActivity: it hides the loading view, shows the
 * playback-complete state, and opens the video dialog unless an error dialog is up.
 */
package cn.elreza.tv.gamebox;

import android.media.MediaPlayer;
import android.os.Looper;

final class GameVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final GameVideoPlayerManager playerManager;

    GameVideoCompletionListener(GameVideoPlayerManager gameVideoPlayerManager) {
        this.playerManager = gameVideoPlayerManager;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Completion may arrive off the main thread. In that case the same steps are reposted to
        // the UI thread through GameVideoCompletionRunnable, and this call returns without
        // touching any views.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            this.playerManager.activity.runOnUiThread(new GameVideoCompletionRunnable(this));
            return;
        }
        this.playerManager.activity.hideLoadingView();
        GameVideoActivity.showPlaybackComplete(this.playerManager.activity);
        // showVideoDialog is skipped while an error dialog is showing.
        if (this.playerManager.activity.errorDialog == null || !this.playerManager.activity.errorDialog.isShowing()) {
            GameVideoActivity.showVideoDialog(this.playerManager.activity);
        }
    }
}
