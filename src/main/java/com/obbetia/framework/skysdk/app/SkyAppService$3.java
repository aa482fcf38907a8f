/*
 * Forwards the package manager's data-removal result to a SkyAppService.PackageDataClearListener,
 * passing on the package name and success flag the system reports.
 */
package com.obbetia.framework.skysdk.app;

import android.content.pm.IPackageDataObserver;

class SkyAppService$3
extends IPackageDataObserver.Stub {
    final SkyAppService appService;
    private final SkyAppService.PackageDataClearListener listener;

    SkyAppService$3(SkyAppService skyAppService, SkyAppService.PackageDataClearListener packageDataClearListener) {
        this.appService = skyAppService;
        this.listener = packageDataClearListener;
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) {
        if (this.listener != null) {
            // This observer supplies null as the third argument on every call.
            this.listener.onDeleteCacheComplete(packageName, succeeded, null);
        }
    }
}
