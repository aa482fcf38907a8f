/*
 * Calls EmulatorManager.initKeys when run; unlike the pause runnable it touches neither
 * preferences nor downloads.
 */
package cn.elreza.ko.tv.emu;

import cn.elreza.emulator.EmulatorManager;

final class PspResumeRunnable implements Runnable {

    final PspMainActivity activity;

    PspResumeRunnable(PspMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EmulatorManager.getInstance().initKeys();
    }
}
