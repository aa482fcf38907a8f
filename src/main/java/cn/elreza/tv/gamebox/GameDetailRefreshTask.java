package cn.elreza.tv.gamebox;

/**
 * Posted task that calls requestGameDetail on whichever thread runs it.
 */
final class GameDetailRefreshTask implements Runnable {
    final NewGameDetailActivity activity;

    @Override
    public final void run() {
        activity.requestGameDetail();
    }

    GameDetailRefreshTask(NewGameDetailActivity activity) {
        this.activity = activity;
    }
}
