/*
 * Saves the task list's scroll offsets whenever its scroll state changes: the horizontal offset
 * goes into lastFocusIndex and the vertical one into scrollIndex. Individual scroll steps are
 * ignored, so the values reflect only the moments when the state changed.
 */
package cn.elreza.tv.gamebox;

import android.widget.AbsListView;

/**
 * 任务列表的滚动变化监听类
 */
final class TaskListScrollListener implements AbsListView.OnScrollListener {
    /** Field Declaration */
    final TaskListActivity activity;

    TaskListScrollListener(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        new StringBuilder("scrolledX = ").append(activity.lastFocusIndex).append(" scrolledY = ").append(activity.scrollIndex);

        activity.lastFocusIndex = activity.taskList.getScrollX();
        activity.scrollIndex = activity.taskList.getScrollY();
    }
}
