/*
 * Runs the activity's onBattleCleanup and then clears the Emulator stage-clear listener by passing
 * null, so no listener remains once cleanup has started.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.emulator.arcade.Emulator;
import cn.elreza.emulator.arcade.CountListener;

/* package */final class AgainstShutdownRunnable implements Runnable {
    final FbaBNetAgainstModeActivity activity;

    AgainstShutdownRunnable(final FbaBNetAgainstModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.onBattleCleanup();
        Emulator.setStageClearListener((CountListener) null);
    }
}
