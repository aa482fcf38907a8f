/*
 * Switches the task list between daily and one-time tasks from the side bar buttons. The clicked
 * button gets the hold background and the other gets the plain one. The progress layout is shown
 * for daily tasks and hidden otherwise, and the focused position resets to 0.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;

/**
 * 侧边栏的点击监听
 */
final class TaskListSideBarClickListener implements View.OnClickListener {
    /** Field declaration */
    final TaskListActivity activity;

    private TaskListSideBarClickListener(TaskListActivity activity) {
        this.activity = activity;
    }

    TaskListSideBarClickListener(TaskListActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        final int id = v.getId();

        if (id == R.id.ko_task_side_bar_button_daily) {
            activity.showDailyTasks = true;
            activity.dailyButton.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg_hold);
            activity.onceButton.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg);
            activity.progressWholeLayout.setVisibility(View.VISIBLE);
            activity.focusedPosition = 0;
        } else {
            if (id == R.id.ko_task_side_bar_button_once) {
                activity.showDailyTasks = false;
                activity.dailyButton.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg);
                activity.onceButton.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg_hold);
                activity.progressWholeLayout.setVisibility(View.INVISIBLE);
                activity.focusedPosition = 0;
            }
        }

        // This line runs for every click. An id matching neither button leaves showDailyTasks
        // unchanged, so the current list is switched to again; for example, the daily list stays
        // if daily was last chosen.
        activity.switchTaskList(activity.showDailyTasks);
    }
}
