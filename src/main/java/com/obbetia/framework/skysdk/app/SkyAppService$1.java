/*
 * Receives the package manager's asynchronous size report and passes its code, data and cache
 * sizes to a SkyAppService.PackageSizeListener, tagging each with the package name captured at
 * construction because the callback itself carries only the stats object.
 */
package com.obbetia.framework.skysdk.app;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

class SkyAppService$1
extends IPackageStatsObserver.Stub {
    final SkyAppService appService;
    private final SkyAppService.PackageSizeListener listener;
    private final String packageName;

    SkyAppService$1(SkyAppService skyAppService, SkyAppService.PackageSizeListener packageSizeListener, String packageName) {
        this.appService = skyAppService;
        this.listener = packageSizeListener;
        this.packageName = packageName;
    }

    @Override
    public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
        // With a null listener the callback does nothing; otherwise the three listener methods are
        // called in this order.
        if (this.listener != null) {
            this.listener.onPackageSize(this.packageName, packageStats.codeSize);
            this.listener.onPackageDataSize(this.packageName, packageStats.dataSize);
            this.listener.onPackageCachedSize(this.packageName, packageStats.cacheSize);
        }
    }
}
