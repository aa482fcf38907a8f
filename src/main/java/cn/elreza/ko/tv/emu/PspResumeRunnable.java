package cn.elreza.ko.tv.emu;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.log.Logger;

final class PspResumeRunnable implements Runnable {

    final PspMainActivity activity;

    PspResumeRunnable(PspMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Logger logger = PspMainActivity.logger;
        // Reinitialises emulator key state when run.
        EmulatorManager.getInstance().initKeys();
    }
}
