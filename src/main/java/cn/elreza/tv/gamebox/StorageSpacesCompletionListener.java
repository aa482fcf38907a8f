package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.data.StorageListener;

/**
 * 存储器改变事件
 */
final class StorageSpacesCompletionListener implements StorageListener {
    /** Field Declaration */
    final StorageSpacesActivity activity;

    StorageSpacesCompletionListener(StorageSpacesActivity activity) {
        this.activity = activity;
    }

    /**
     * Marks a refresh as pending first. While paused the flag stays set and no refresh runs here.
     */
    @Override
    public final void onStorageChanged() {
        activity.refreshPending = true;
        if (!activity.paused) {
            activity.buildStorageViews();
            // Cleared only after buildStorageViews returns, so an exception leaves it set.
            activity.refreshPending = false;
        }
    }
}
