/*
 * Refreshes the game list of the callback's manager activity when run. ActivityRefreshCallback
 * posts it one second after a storage change.
 */
package cn.elreza.tv.gamebox;

final class RefreshRunnable implements Runnable {
    final ActivityRefreshCallback callback;

    RefreshRunnable(ActivityRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.refreshGameList();
    }
}
