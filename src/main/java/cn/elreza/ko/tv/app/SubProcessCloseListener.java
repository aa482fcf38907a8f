/*
 * On a quit callback, starts the emulator manager and then finishes the sub-process activity,
 * which is held by a strong reference.
 */
package cn.elreza.ko.tv.app;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.tv.receivers.QuitCallback;

final class SubProcessCloseListener implements QuitCallback {
    final KoCoreSubProcessActivity activity;

    SubProcessCloseListener(KoCoreSubProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQuit() {
        EmulatorManager.getInstance().start();
        activity.finish();
    }
}
