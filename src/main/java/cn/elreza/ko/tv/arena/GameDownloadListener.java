/*
 * Game event listener bound to a NewGameDetail2Activity that closes the detail screen when the
 * game it shows is deleted. Each event's game id is matched against the activity's gameId field;
 * on a match the user is told to download again and the activity finishes.
 */
package cn.elreza.ko.tv.arena;

import cn.elreza.ko.game.GameEventListener;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.util.ToastUtils;

/**
 * Ignores every game event except onGameDeleted.
 */
final class GameDownloadListener implements GameEventListener {

    /**
     * Held strongly, unlike the weak references in the request callbacks, so the activity stays
     * reachable for as long as this listener is.
     */
    final NewGameDetail2Activity activity;

    GameDownloadListener(NewGameDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void updateDownloadProgress(int gameId, int progress, long maxValue, long currentDownloadValue, String downInfo) {

    }

    @Override
    public final void onGameAdded(GameInfo gameInfo) {
    }

    @Override
    public final void onGameStatusChanged(GameInfo gameInfo, int status) {
    }

    @Override
    public final void onGameError(GameInfo gameInfo, int errorCode, String msg) {
    }

    @Override
    public final void onGameStateChanged(GameInfo gameInfo, DownloadProgress progress) {
    }

    @Override
    public final void onGameFileChanged(GameInfo gameInfo, String filePath) {
    }

    @Override
    public final void onGameDownloading(GameInfo gameInfo) {
    }

    @Override
    public final void onGameDownloaded(GameInfo gameInfo) {
    }

    @Override
    public final void onGameInstalled(GameInfo gameInfo) {
    }

    @Override
    public final void onGameUninstalled(GameInfo gameInfo) {
    }

    @Override
    public final void onGameUnzipped(GameInfo gameInfo) {
    }

    @Override
    public final void onGameDeleted(GameInfo gameInfo) {
        // Compares int ids, so deleting any other game does nothing; e.g. deleting id 12 while the
        // screen shows 7 is ignored.
        if(gameInfo.id == activity.gameId) {
            ToastUtils.showToast(activity, R.string.toast_please_redownload);
            // The toast comes first and finish() second, so the message appears as the detail
            // screen closes.
            activity.finish();
        }
    }

    @Override
    public final void onGameReady(GameInfo gameInfo) {
    }
}
