/*
 * When the task list's dialog is dismissed, the list is refreshed through the static
 * TaskListActivity.refreshTaskList call.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.dialogs.DialogDismissListener;

/**
 * 任务列表的弹窗被取消的回调函数
 */
final class TaskListDialogCallback implements DialogDismissListener {
    /** TaskListActivity declaration */
    final TaskListActivity activity;

    TaskListDialogCallback(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        TaskListActivity.refreshTaskList();
    }
}
