/*
 * Reacts to a storage change by posting a RefreshRunnable on a new Handler, so the activity's game
 * list refreshes one second later.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;

import cn.elreza.ko.tv.data.StorageListener;

final class ActivityRefreshCallback implements StorageListener {
    final GameManagerActivity activity;

    ActivityRefreshCallback(GameManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStorageChanged() {
        (new Handler()).postDelayed(new RefreshRunnable(this), 1000L);
    }
}
