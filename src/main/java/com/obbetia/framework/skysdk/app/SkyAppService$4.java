/*
 * Relays the package manager's move-completion callback to a SkyAppService.PageMoveListener,
 * together with an install location that SkyAppService looks up.
 */
package com.obbetia.framework.skysdk.app;

import android.content.pm.IPackageMoveObserver;

class SkyAppService$4
extends IPackageMoveObserver.Stub {
    final SkyAppService appService;
    private final SkyAppService.PageMoveListener listener;

    SkyAppService$4(SkyAppService skyAppService, SkyAppService.PageMoveListener pageMoveListener) {
        this.appService = skyAppService;
        this.listener = pageMoveListener;
    }

    public void packageMoved(String packageName, int returnCode) {
        if (this.listener != null) {
            // The location is queried when the callback arrives, so it reflects where the package
            // sits after the move.
            this.listener.onPackageMoved(packageName, this.appService.getPackageInstalledLocation(packageName));
        }
    }
}
