/*
 * Receives the online room list that the sidebar requested and hands the parsed data back to the
 * fragment. The fragment is reached through a weak reference and checked for detachment first. A
 * reply that arrives after the fragment is collected or detached is therefore dropped, and so is a
 * response without data.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.RoomListResult;

import java.lang.ref.WeakReference;

final class AgoraResponseCallback extends SimpleRequestCallback<RoomListResult> {
    final BNetSidebarFragment sidebar;
    private WeakReference<BNetSidebarFragment> sidebarRef;

    public AgoraResponseCallback(BNetSidebarFragment bNetSidebarFragment, BNetSidebarFragment pSidebarFragment) {
        super();
        this.sidebar = bNetSidebarFragment;
        sidebarRef = new WeakReference<BNetSidebarFragment>(pSidebarFragment);
    }

    @Override
    public final void onResponseSucceed(Response<RoomListResult> response) {
        BNetSidebarFragment.logger.d("onResponseSucceed response:" + response.dataJson);
        BNetSidebarFragment bNetSidebarFragment = sidebarRef.get();
        if (bNetSidebarFragment == null || bNetSidebarFragment.isDetached()) {
            return;
        }
        if (response.data != null) {
            bNetSidebarFragment.onPspOnlineListCallback(response.data);
        }
    }
}
