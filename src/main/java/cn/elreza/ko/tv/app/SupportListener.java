/*
 * Receives the result of an update check. Each success records in app.noNewerVersion whether a
 * newer version is missing. When one exists, its UpdateInfo is stored in app.upgradeInfo and
 * passed to app.showUpdate. Failures are only logged, and the download callbacks do nothing.
 */
package cn.elreza.ko.tv.app;

import cn.elreza.ko.support.update.UpdateInfo;
import cn.elreza.ko.support.update.UpdateListener;

/**
 * Silent update check of the application: a found version is kept and offered by showUpdate.
 */
final class SupportListener implements UpdateListener {

    final KoCoreApplicationImpl app;

    SupportListener(KoCoreApplicationImpl app) {
        this.app = app;
    }

    @Override
    public final void onCheckSuccess(boolean hasNewVersion, UpdateInfo updateInfo) {
        // Written on every success, so a later check without a new version sets it back to true.
        app.noNewerVersion = !hasNewVersion;
        if (hasNewVersion) {
            // Stored before showUpdate runs, so upgradeInfo is already set when that call reads
            // it.
            app.upgradeInfo = updateInfo;
            app.showUpdate(updateInfo);
        }
    }

    @Override
    public final void onCheckFail(String msg) {
        KoCoreApplicationImpl.logger.e("update check failed: " + msg);
    }

    @Override
    public final void onDownloadFail(int errorCode, String errorMessage) {
    }

    @Override
    public final void onDownloading(long downloaded, long total) {
    }

    @Override
    public final void onDownloadFinish(String localPath) {
    }

    @Override
    public final void onDownloadCancel() {
    }
}
