/*
 * Runnable for GamePrepareActivity that hides the loading view and then refreshes the gamepad
 * count, in that order, on whichever thread runs it.
 */
package cn.elreza.tv.gamebox;

final class GamePrepareInitRunnable implements Runnable {
    final GamePrepareActivity activity;

    private GamePrepareInitRunnable(GamePrepareActivity gamePrepareActivity) {
        this.activity = gamePrepareActivity;
    }

    GamePrepareInitRunnable(GamePrepareActivity gamePrepareActivity, byte b) {
        this(gamePrepareActivity);
    }

    @Override
    public final void run() {
        this.activity.hideLoading();
        this.activity.refreshGamePadCount();
    }
}
