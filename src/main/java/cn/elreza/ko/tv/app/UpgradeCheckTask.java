/*
 * Runnable that initComponents posts 30 s after start. It runs the silent update check against the
 * configured API host with the same 14 given to KORequest.config, and does nothing on low-end
 * partner-channel devices.
 */
package cn.elreza.ko.tv.app;

import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.support.update.UpdateChecker;

/**
 * 静默升级检测
 */
final class UpgradeCheckTask implements Runnable {
    private final KoCoreApplicationImpl app;

    UpgradeCheckTask(KoCoreApplicationImpl app) {
        this.app = app;
    }

    @Override
    public final void run() {
        if (!KoCoreApplicationImpl.isLowEndPartnerDevice(this.app.application)) {
            UpdateChecker.getInstance().checkUpdate(this.app.application, 14, ServerConfigsManager.getServerConfigs().apiHost, "", "game_upgrade.fcg");
        }
    }
}
