/*
 * When run, calls the two-man activity's onBattleCleanup, holding that activity strongly until the
 * runnable is released.
 */
package cn.elreza.ko.tv.emu.bnet;

final class TwoManStartStageRunnable implements Runnable {
    final FbaBNetTwoManStageModeActivity activity;

    TwoManStartStageRunnable(FbaBNetTwoManStageModeActivity fbaBNetTwoManStageModeActivity) {
        this.activity = fbaBNetTwoManStageModeActivity;
    }

    @Override
    public final void run() {
        this.activity.onBattleCleanup();
    }
}
