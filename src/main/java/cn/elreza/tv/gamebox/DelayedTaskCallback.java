/*
 * On each storage change, schedules the activity's focusRunnable one second later on a new
 * Handler, which binds to the calling thread's Looper, so the caller's thread must have one.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;

import cn.elreza.ko.tv.data.StorageListener;

final class DelayedTaskCallback implements StorageListener {
    final GamesShowActivity activity;

    DelayedTaskCallback(GamesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStorageChanged() {
        new Handler().postDelayed(this.activity.focusRunnable, 1000);
    }
}
