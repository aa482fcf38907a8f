/*
 * Carries the player's what and extra error codes onto the UI thread. There it dismisses the video
 * dialog, hides the loading view and shows the error dialog for those codes.
 */
package cn.elreza.tv.gamebox;

final class GameVideoErrorRunnable implements Runnable {
    final int what;
    final int extra;
    final GameVideoPluginOverlay overlay;

    GameVideoErrorRunnable(GameVideoPluginOverlay gameVideoPluginOverlay, int what, int extra) {
        this.overlay = gameVideoPluginOverlay;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public final void run() {
        this.overlay.activity.dismissVideoDialog();
        this.overlay.activity.hideLoadingView();
        GameVideoActivity.showErrorDialog(this.overlay.activity, this.what, this.extra);
    }
}
