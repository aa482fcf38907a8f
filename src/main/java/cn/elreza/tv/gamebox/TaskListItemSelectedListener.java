/*
 * Keeps the task list's selection and the highlighted card in step. A normal selection records the
 * row's position and top offset and moves the highlight to the new row. After
 * TaskListFocusListener sets busy, the next selection instead jumps back to the saved position.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.AdapterView;

import cn.elreza.ko.tv.views.TaskItemView;

/**
 * 任务列表顶点位置切换监听类
 */
final class TaskListItemSelectedListener implements AdapterView.OnItemSelectedListener {
    /** Field Declaration */
    final TaskListActivity activity;

    TaskListItemSelectedListener(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (view != null) {
            view.requestFocus();
        }

        if (activity.busy) {
            // setSelectionFromTop puts the saved row back at its saved pixel offset; for example,
            // row 3 whose top was 120 returns with its top at 120. Clearing busy means only one
            // selection is redirected.
            activity.taskList.setSelectionFromTop(activity.focusedPosition, activity.scrollState);
            activity.busy = false;
        } else {
            if (view != null && view instanceof TaskItemView) {
                activity.focusedPosition = position;
                activity.taskList.getChildAt(activity.taskList.getFirstVisiblePosition());
                activity.scrollState = (view == null ? 0 : view.getTop());
                activity.taskList.getScrollY();
                new StringBuilder("mCurrentSelectedItemOffset == ").append(activity.scrollState);
                final TaskItemView taskItem = (TaskItemView) view;
                if (!activity.autoLoad) {
                    taskItem.setOnSelect(true);
                }

                if (activity.taskCardView != null && activity.taskCardView != taskItem) {
                    activity.taskCardView.setOnSelect(false);
                }

                activity.taskCardView = taskItem;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
