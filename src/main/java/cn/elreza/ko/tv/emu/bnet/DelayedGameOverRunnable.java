package cn.elreza.ko.tv.emu.bnet;

/**
 * Runs the two-man stage game-over handling again, now on the UI thread.
 */
final class DelayedGameOverRunnable implements Runnable {
    final FbaBNetTwoManStageModeActivity activity;

    DelayedGameOverRunnable(FbaBNetTwoManStageModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.onBattleCleanup();
    }
}
