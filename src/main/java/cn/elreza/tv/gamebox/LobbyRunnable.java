/*
 * Delayed task that, when run, passes its KoLobbyActivity to the activity's static onDelayedRun.
 */
package cn.elreza.tv.gamebox;

/**
 * description：首页的延时任务
 */
final class LobbyRunnable implements Runnable {
    /**
     * 首页界面
     */
    final KoLobbyActivity activity;

    LobbyRunnable(KoLobbyActivity koLobbyActivity) {
        this.activity = koLobbyActivity;
    }

    @Override
    public final void run() {
        KoLobbyActivity.onDelayedRun(this.activity);
    }
}
