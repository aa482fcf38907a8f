/*
 * Runs on the UI thread the same three steps as the main-thread branch of
 * GameVideoCompletionListener, reaching the activity through the listener's playerManager. A
 * change to that sequence has to be made in both places.
 */
package cn.elreza.tv.gamebox;

final class GameVideoCompletionRunnable implements Runnable {
    final GameVideoCompletionListener completionListener;

    GameVideoCompletionRunnable(GameVideoCompletionListener gameVideoCompletionListener) {
        this.completionListener = gameVideoCompletionListener;
    }

    @Override
    public final void run() {
        this.completionListener.playerManager.activity.hideLoadingView();
        GameVideoActivity.showPlaybackComplete(this.completionListener.playerManager.activity);
        if (this.completionListener.playerManager.activity.errorDialog == null || !this.completionListener.playerManager.activity.errorDialog.isShowing()) {
            GameVideoActivity.showVideoDialog(this.completionListener.playerManager.activity);
        }
    }
}
