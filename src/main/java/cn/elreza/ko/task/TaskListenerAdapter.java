/*
 * Implements every TaskListener callback as an empty method, so a listener can subclass it and
 * override only the events it cares about.
 */
package cn.elreza.ko.task;

import cn.elreza.ko.arena2.ArenaStatus;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.task.model.AchieveInfo;
import cn.elreza.ko.task.model.OnlineInfo;
import cn.elreza.ko.task.model.QueuedTask;
import cn.elreza.ko.task.model.TaskInfo;

import java.util.ArrayList;

/**
 * Instances can be passed to TaskManager.addTaskListener; callbacks that are not overridden ignore
 * their events.
 */
public class TaskListenerAdapter implements TaskListener {
    private static final Logger logger = Logger.getLogger(TaskListenerAdapter.class);

    @Override
    public void onTaskUpdated(TaskInfo task) {
    }

    @Override
    public void onTaskDone(int categoryId, AchieveInfo taskResponse, int stage) {
    }

    @Override
    public void onTaskListLoaded(ArrayList<TaskInfo> taskList) {
    }

    @Override
    public void onTaskInfo(OnlineInfo info) {
    }

    @Override
    public void onRewards(int categoryId, QueuedTask taskInfo) {
    }

    @Override
    public void onPendingTaskResult(ArenaStatus result) {
    }
}
