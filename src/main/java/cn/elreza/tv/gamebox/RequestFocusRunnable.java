/*
 * Moves focus to the prepare activity's go-game button when run, so focus can be set later through
 * a post.
 */
package cn.elreza.tv.gamebox;

final class RequestFocusRunnable implements Runnable {
    final GamePrepareActivity activity;

    RequestFocusRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.goGameButton.requestFocus();
    }
}
