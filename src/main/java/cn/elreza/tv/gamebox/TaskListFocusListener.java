/*
 * Tracks focus on the task list. Gaining focus marks the current task card selected, shows the
 * focus frame and sets the activity's busy flag, which makes TaskListItemSelectedListener restore
 * the saved position on its next call. Losing focus deselects the card and hides the frame.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

/**
 * 任务列表的焦点变化监听类
 */
final class TaskListFocusListener implements View.OnFocusChangeListener {
    /** TaskListActivity declaration */
    final TaskListActivity activity;

    TaskListFocusListener(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            if (activity.taskCardView != null) {
                activity.taskCardView.setOnSelect(true);
            }
            activity.busy = true;
            activity.getFocusFrame().show();
        } else {
            if (activity.taskCardView != null) {
                activity.taskCardView.setOnSelect(false);
            }
            activity.getFocusFrame().hide();
        }
    }
}
