/*
 * On a storage change, updates the details view's storage status at once and schedules a game
 * refresh one second later on the calling thread's Looper.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;

import cn.elreza.ko.tv.data.StorageListener;

final class DelayedRefreshListener implements StorageListener {
    final GameDetailsActivity activity;

    DelayedRefreshListener(GameDetailsActivity gameDetailsActivity) {
        this.activity = gameDetailsActivity;
    }

    @Override
    public final void onStorageChanged() {
        new Handler().postDelayed(new DelayedGameRefreshTask(this), 1000L);
        this.activity.detailsView.updateStorageStatus();
    }
}
