/*
 * Tracks the selected grid item in FileBrowserActivity. It clears the selected state on the
 * previous item's name view, sets it on the new item's name view and stores the new position in
 * selectedPosition.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.views.FileBrowserItemView;
import cn.elreza.ko.widget.list.listener.OnItemSelectedListener;

final class FileBrowserSelectionListener implements OnItemSelectedListener {

    final FileBrowserActivity activity;

    FileBrowserSelectionListener(FileBrowserActivity browserActivity) {
        activity = browserActivity;
    }

    public final void onItemSelected(int position) {
        // The update runs when the position changes or when the stored position is 0, so selecting
        // position 0 again still marks it, while selecting 4 again when 4 is stored does nothing.
        if ((activity.selectedPosition != position) || (activity.selectedPosition == 0)) {
            // getChildAt returns null when there is no child at that index, so both lookups are
            // checked before use.
            FileBrowserItemView childView = (FileBrowserItemView) activity.gridView.getChildAt(activity.selectedPosition);
            if (childView != null)
                childView.getFileNameView().setSelected(false);
            activity.selectedPosition = position;
            childView = (FileBrowserItemView) activity.gridView.getChildAt(activity.selectedPosition);
            if (childView != null)
                childView.getFileNameView().setSelected(true);
        }
    }
}
