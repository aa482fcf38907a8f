/*
 * Moves focus to the prepare activity's guide image when run, so focus can be set later through a
 * post.
 */
package cn.elreza.tv.gamebox;

final class RequestLobbyFocusRunnable implements Runnable {
    final GamePrepareActivity activity;

    RequestLobbyFocusRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.guideImage.requestFocus();
    }
}
