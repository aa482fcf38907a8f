/*
 * Runnable that makes the held battle activity exit its room each time run is called.
 */
package cn.elreza.ko.tv.emu.bnet;

/**
 * 在页面上执行延后的任务
 */
final class ActivityTaskRunnable implements Runnable {
    final FbaBNetAgainstModeActivity activity;

    ActivityTaskRunnable(FbaBNetAgainstModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.exitRoom();
    }
}
