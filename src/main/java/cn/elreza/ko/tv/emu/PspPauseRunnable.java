/*
 * When run with a non-null activity, stores true under the PauseEngine preference and calls the
 * game manager's pauseAllDownloads. With a null activity it does nothing.
 */
package cn.elreza.ko.tv.emu;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.util.SharedPreferenceUtils;

final class PspPauseRunnable implements Runnable {

    final PspMainActivity activity;

    PspPauseRunnable(PspMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity != null) {
            SharedPreferenceUtils.setBoolean(activity, "PauseEngine",
                    true, 4);
            KoGameManager.getInstance();
            KoGameManager.pauseAllDownloads();
        }
    }
}
