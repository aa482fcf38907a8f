/*
 * Posted by the overlay's timeout handler so that hiding GameVideoActivity's loading view happens
 * on the UI thread.
 */
package cn.elreza.tv.gamebox;

final class GameVideoTimeoutRunnable implements Runnable {
    final GameVideoPluginOverlay overlay;

    GameVideoTimeoutRunnable(GameVideoPluginOverlay gameVideoPluginOverlay) {
        this.overlay = gameVideoPluginOverlay;
    }

    @Override
    public final void run() {
        this.overlay.activity.hideLoadingView();
    }
}
