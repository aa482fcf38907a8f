package cn.elreza.ko.tv.app;

import cn.elreza.ko.tv.receivers.PspQuitCallback;

/**
 * Told by the PSP emulator process when it quits: the application is back in front, so a silent
 * update held back while the game ran is offered now.
 */
final class ProcessCallback implements PspQuitCallback {

    final KoCoreApplicationImpl app;

    ProcessCallback(KoCoreApplicationImpl app) {
        this.app = app;
    }

    @Override
    public final void onPspQuit() {
        KoCoreApplicationImpl.logger.d("psp process quit");
        if (KoCoreApplicationImpl.pendingUpdate) {
            app.showUpdate(app.upgradeInfo);
        }
    }
}
