/*
 * Storage listener for DeviceStatusBarFragment: each storage change calls updateUsbStatus to
 * refresh the fragment's USB status.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.tv.data.StorageListener;

final class StatusBarListener implements StorageListener {
    final DeviceStatusBarFragment fragment;

    StatusBarListener(final DeviceStatusBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStorageChanged() {
        this.fragment.updateUsbStatus();
    }
}
