/*
 * Quit callback for the PSP main screen whose onQuit calls start on the shared EmulatorManager
 * instance.
 */
package cn.elreza.ko.tv.emu;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.tv.receivers.QuitCallback;

/**
 * 处理PSP模拟器退出操作
 */
final class PspMainExitListener implements QuitCallback {

    final PspMainActivity activity;

    PspMainExitListener(PspMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQuit() {
        EmulatorManager.getInstance().start();
    }
}
