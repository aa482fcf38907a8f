/*
 * Reloads the game pad list on the pad activity, refreshes its adapter, then requests layout and
 * redraws the grid.
 */
package cn.elreza.tv.gamebox;

final class GamePadRefreshRunnable implements Runnable {
    final NewGamePadActivity activity;

    GamePadRefreshRunnable(NewGamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.loadGamePads();
        this.activity.refreshAdapter();
        this.activity.gridView.requestLayout();
        this.activity.gridView.invalidate();
    }
}
