/*
 * Activity and index are fixed at construction, so every run shows the game-over dialog for that
 * same index, whenever the runnable executes.
 */
package cn.elreza.ko.tv.emu;

/**
 * Passes index to FbaMainActivity.showGameOverDialog when run.
 */
final class FbaIndexRunnable implements Runnable {

    final FbaMainActivity activity;
    final int index;

    FbaIndexRunnable(FbaMainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        activity.showGameOverDialog(index);
    }
}
