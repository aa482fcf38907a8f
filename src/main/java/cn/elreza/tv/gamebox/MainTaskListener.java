/*
 * Game event listener for the settings main screen that reacts to one event. When a game's
 * download progress reports status 4, it asks SettingMainActivity to refresh its download count.
 * Every other GameEventListener callback has an empty body, so added, installed, deleted, error
 * and progress events leave the screen unchanged.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.GameEventListener;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;

final class MainTaskListener implements GameEventListener {
    final SettingMainActivity activity;

    private MainTaskListener(SettingMainActivity settingMainActivity) {
        this.activity = settingMainActivity;
    }

    /**
     * The byte parameter is unused; this constructor only forwards to the private one.
     */
    MainTaskListener(SettingMainActivity settingMainActivity, byte b) {
        this(settingMainActivity);
    }

    public final void onGameStateChanged(GameInfo gameInfo, DownloadProgress downloadProgress) {
        // downloadProgress is read without a null check, so callers must pass one; any status
        // other than 4 is ignored.
        if (downloadProgress.status == 4) {
            this.activity.updateDownloadCount();
        }
    }

    public final void onGameAdded(GameInfo gameInfo) {
    }

    public final void onGameFileChanged(GameInfo gameInfo, String str) {
    }

    public final void onGameStatusChanged(GameInfo gameInfo, int i) {
    }

    public final void onGameDownloading(GameInfo gameInfo) {
    }

    public final void onGameDownloaded(GameInfo gameInfo) {
    }

    public final void updateDownloadProgress(int i, int i2, long j, long j2, String str) {
    }

    public final void onGameInstalled(GameInfo gameInfo) {
    }

    public final void onGameUninstalled(GameInfo gameInfo) {
    }

    public final void onGameUnzipped(GameInfo gameInfo) {
    }

    public final void onGameDeleted(GameInfo gameInfo) {
    }

    public final void onGameReady(GameInfo gameInfo) {
    }

    public final void onGameError(GameInfo gameInfo, int i, String str) {
    }
}
