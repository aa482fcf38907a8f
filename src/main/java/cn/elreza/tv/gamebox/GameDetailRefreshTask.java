package cn.elreza.tv.gamebox;

/**
 * Posted task that calls createFocusFrame on whichever thread runs it.
 */
final class GameDetailRefreshTask implements Runnable {
    final NewGameDetailActivity activity;

    @Override
    public final void run() {
        activity.createFocusFrame();
    }

    GameDetailRefreshTask(NewGameDetailActivity activity1) {
        this.activity = activity1;
    }
}
