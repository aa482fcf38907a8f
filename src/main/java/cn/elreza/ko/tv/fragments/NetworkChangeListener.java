package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.net.NetWorkManager;

/**
 * Any network change refreshes the status bar. The change type is not read.
 */
final class NetworkChangeListener implements NetWorkManager.INetWorkChangeListener {
    final DeviceStatusBarFragment fragment;

    NetworkChangeListener(final DeviceStatusBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNetWorkChanged(final int type) {
        this.fragment.updateNetworkStatus();
    }
}
