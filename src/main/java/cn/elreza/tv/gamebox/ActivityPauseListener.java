/*
 * When storage changes, waits one second on the calling thread's Handler. FinishIfUnreadableTask
 * then closes the file browser if its root path can no longer be read.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;

import cn.elreza.ko.tv.data.StorageListener;

final class ActivityPauseListener implements StorageListener {
    final FileBrowserActivity activity;

    ActivityPauseListener(FileBrowserActivity fileBrowserActivity) {
        this.activity = fileBrowserActivity;
    }

    @Override
    public final void onStorageChanged() {
        new Handler().postDelayed(new FinishIfUnreadableTask(this), 1000L);
    }
}
