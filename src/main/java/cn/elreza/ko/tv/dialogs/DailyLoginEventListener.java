/*
 * Task listener that DailyLoginDialog registers with TaskManager while it is resumed. Every
 * callback overridden here is empty, so task events reach this listener but change nothing in the
 * dialog.
 */
package cn.elreza.ko.tv.dialogs;

import cn.elreza.ko.task.TaskListenerAdapter;
import cn.elreza.ko.task.model.AchieveInfo;
import cn.elreza.ko.task.model.QueuedTask;
import cn.elreza.ko.task.model.TaskInfo;
import cn.elreza.ko.arena2.ArenaStatus;

import java.util.ArrayList;

final class DailyLoginEventListener extends TaskListenerAdapter {
    final DailyLoginDialog dialog;

    private DailyLoginEventListener(final DailyLoginDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    DailyLoginEventListener(final DailyLoginDialog dialog, byte marker) {
        this(dialog);
    }

    @Override
    public final void onPendingTaskResult(ArenaStatus arenaStatus) {
    }

    @Override
    public final void onRewards(int errCode, QueuedTask task) {
    }

    @Override
    public final void onTaskDone(int errCode, AchieveInfo arenaAchieved, int remainingTimes) {
    }

    @Override
    public final void onTaskListLoaded(ArrayList<TaskInfo> taskInfos) {
    }

    @Override
    public final void onTaskUpdated(TaskInfo taskInfo) {
    }
}
