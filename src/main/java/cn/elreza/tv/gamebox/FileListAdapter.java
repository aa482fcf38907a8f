/*
 * Adapts the file browser's gameFiles list to a ListView. Each row is a FileBrowserItemView,
 * filled through the activity's static bindFileItemView helper.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elreza.ko.game.config.FileItem;
import cn.elreza.ko.tv.views.FileBrowserItemView;

import java.util.List;

final class FileListAdapter extends BaseAdapter {
    final FileBrowserActivity activity;
    private Context context;
    private List<FileItem> items;

    public FileListAdapter(FileBrowserActivity activity, Context context, List items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // The row count and the bound rows come from activity.gameFiles, and only getItem reads
        // the list passed to the constructor. A null gameFiles gives zero rows.
        return this.activity.gameFiles == null ? 0 : this.activity.gameFiles.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids do not stay with a file when the list changes.
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        FileBrowserItemView fileBrowserItemView;
        if (view == null) {
            fileBrowserItemView = new FileBrowserItemView(this.context);
            // The view stores itself as its tag, so a recycled convertView is recovered from the
            // tag as the same object.
            fileBrowserItemView.setTag(fileBrowserItemView);
        } else {
            fileBrowserItemView = (FileBrowserItemView) view.getTag();
        }
        FileBrowserActivity.bindFileItemView(fileBrowserItemView, (FileItem) this.activity.gameFiles.get(position));
        return fileBrowserItemView;
    }
}
