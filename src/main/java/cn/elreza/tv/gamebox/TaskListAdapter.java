/*
 * Feeds ConfigInfo task entries to a list as TaskItemView rows. The adapter keeps the list given
 * to its constructor rather than a copy. A null list reports a count of zero, and each row's
 * position doubles as its id.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.elreza.ko.tv.data2.ConfigInfo;
import cn.elreza.ko.tv.views.TaskItemView;

/**
 * 任务列表的适配类
 */
final class TaskListAdapter extends BaseAdapter {
    /** items Field Declaration */
    private List<ConfigInfo> items;

    /** context Field Declaration */
    private Context context;

    /** TaskListActivity declaration */
    final TaskListActivity activity;

    public TaskListAdapter(TaskListActivity activity, Context context, List items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is cast straight to TaskItemView, so the list must only hold rows
        // built here. A new view is created only when none is offered.
        TaskItemView view = (TaskItemView) (convertView == null ? new TaskItemView(context) : convertView);
        final ConfigInfo entry = items.get(position);
        view.setEntry(entry);
        return view;
    }
}
