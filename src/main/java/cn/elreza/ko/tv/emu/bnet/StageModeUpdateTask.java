/*
 * Runnable that stores a flag and two ints and, when run, passes them unchanged to the stage-mode
 * activity's updateRoundOnUi.
 */
package cn.elreza.ko.tv.emu.bnet;

final class StageModeUpdateTask implements Runnable {
    final FbaBNetStageModeActivity activity;
    final boolean useGameId;
    final int firstArg;
    final int secondArg;

    StageModeUpdateTask(FbaBNetStageModeActivity activity, boolean useGameId, int firstArg, int secondArg) {
        this.activity = activity;
        this.useGameId = useGameId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public final void run() {
        this.activity.updateRoundOnUi(this.useGameId, this.firstArg, this.secondArg);
    }
}
