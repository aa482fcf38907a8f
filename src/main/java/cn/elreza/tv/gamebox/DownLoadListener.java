/*
 * Game event listener for the download page. It closes the page once the game is added or starts
 * downloading, and re-enables the download button after an error. Every other event is ignored.
 * The activity is held through a weak reference, so a registered listener does not by itself keep
 * the page alive.
 */
package cn.elreza.tv.gamebox;

import java.lang.ref.WeakReference;

import cn.elreza.ko.game.GameEventListener;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;

final class DownLoadListener implements GameEventListener {
    private WeakReference<DownLoadWebActivity> activityRef;

    public DownLoadListener(DownLoadWebActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void updateDownloadProgress(int type, int gameId, long downloadSize, long totalSize, String downloadSpeed) {
    }

    @Override
    public final void onGameAdded(GameInfo gameInfo) {
        DownLoadWebActivity activity = this.activityRef.get();
        // The button is disabled before the page closes. onGameError is the path that turns it
        // back on.
        activity.downloadButton.setEnabled(false);
        activity.finish();
    }

    @Override
    public final void onGameStatusChanged(GameInfo gameInfo, int status) {
    }

    @Override
    public final void onGameError(GameInfo gameInfo, int errCode, String err) {
        // Only the button is restored and the page stays open, so the user can press download
        // again.
        this.activityRef.get().downloadButton.setEnabled(true);
    }

    @Override
    public final void onGameStateChanged(GameInfo gameInfo, DownloadProgress downloadProgress) {
    }

    @Override
    public final void onGameFileChanged(GameInfo gameInfo, String str) {
    }

    @Override
    public final void onGameDownloading(GameInfo gameInfo) {
        // Unlike onGameAdded, this leaves the button state as it is.
        this.activityRef.get().finish();
    }

    @Override
    public final void onGameReady(GameInfo gameInfo) {
    }

    @Override
    public final void onGameDownloaded(GameInfo gameInfo) {
    }

    @Override
    public final void onGameUnzipped(GameInfo gameInfo) {
    }

    @Override
    public final void onGameInstalled(GameInfo gameInfo) {
    }

    @Override
    public final void onGameUninstalled(GameInfo gameInfo) {
    }

    @Override
    public final void onGameDeleted(GameInfo gameInfo) {
    }
}
