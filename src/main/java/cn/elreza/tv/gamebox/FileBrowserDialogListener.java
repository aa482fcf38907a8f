/*
 * Acts on the file option dialog for FileBrowserActivity: cancel runs deleteSelectedItem and
 * confirm runs openSelectedItem, each only while an item is selected, that is while
 * selectedPosition is zero or more.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.dialogs.FileOptionListener;

final class FileBrowserDialogListener implements FileOptionListener {

    final FileBrowserActivity activity;

    FileBrowserDialogListener(FileBrowserActivity browserActivity) {
        activity = browserActivity;
    }

    public final void onCancel() {
        if (activity.selectedPosition >= 0)
            FileBrowserActivity.deleteSelectedItem(activity);
    }

    public final void onConfirm() {
        if (activity.selectedPosition >= 0)
            FileBrowserActivity.openSelectedItem(activity);
    }
}
