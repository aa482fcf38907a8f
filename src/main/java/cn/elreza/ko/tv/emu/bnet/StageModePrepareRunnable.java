/*
 * Runs the stage-mode prepare activity's entry animation when executed, holding that activity
 * strongly until the runnable is released.
 */
package cn.elreza.ko.tv.emu.bnet;

final class StageModePrepareRunnable implements Runnable {
    final BNetStageModePrepareActivity activity;

    StageModePrepareRunnable(BNetStageModePrepareActivity bNetStageModePrepareActivity) {
        this.activity = bNetStageModePrepareActivity;
    }

    @Override
    public final void run() {
        this.activity.playEntryAnimation();
    }
}
