/*
 * Reacts to storage changes by posting a RefreshRunnable on the fragment's root view one second
 * later, so the status sync runs on the UI thread.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.tv.data.StorageListener;

final class RefreshListener implements StorageListener {
    final SpecialGamesFragment fragment;

    RefreshListener(SpecialGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStorageChanged() {
        this.fragment.rootView.postDelayed(new RefreshRunnable(this), 1000L);
    }
}
