/*
 * Background thread that reads the number of waiting games from KoGameManager and sends it to
 * SettingMainActivity's handler as arg1 of a what 1 message, so the UI update runs on the
 * handler's thread.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.KoGameManager;

final class DownloadCountThread extends Thread {
    final SettingMainActivity activity;

    DownloadCountThread(SettingMainActivity settingMainActivity) {
        this.activity = settingMainActivity;
    }

    public final void run() {
        (new Integer[1])[0] = 1;
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1, KoGameManager.getInstance().getWaitingGames().size(), 0));
    }
}
