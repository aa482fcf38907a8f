/*
 * Mirrors game-manager events into app.gameCache, keyed by game id. Add, state, file, download,
 * install, unzip and ready events put the given GameInfo, replacing any earlier entry with that
 * id. Uninstall, delete and status -1 remove the entry. Errors are only logged, and download
 * progress is ignored.
 */
package cn.elreza.ko.tv.app;

import cn.elreza.ko.game.GameEventListener;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;

/**
 * Keeps the application's game cache in step with the game manager: added or changed games are
 * cached, uninstalled or deleted ones dropped.
 */
final class GameStatusListener implements GameEventListener {

    final KoCoreApplicationImpl app;

    GameStatusListener(KoCoreApplicationImpl app) {
        this.app = app;
    }

    /**
     * A null game is skipped, so the cache is left unchanged; a put with an id already present
     * overwrites the older GameInfo.
     */
    private void cache(GameInfo game) {
        if (game != null) {
            app.gameCache.put(game.id, game);
        }
    }

    /**
     * Removal is keyed on game.id, so the entry goes even when the cached object is a different
     * GameInfo instance for the same game.
     */
    private void drop(GameInfo game) {
        if (game != null) {
            app.gameCache.remove(game.id);
        }
    }

    @Override
    public final void onGameAdded(GameInfo game) {
        cache(game);
    }

    @Override
    public final void onGameStatusChanged(GameInfo game, int status) {
        // -1 is the removal status
        if (status == -1) {
            drop(game);
        } else {
            // Any other status, for example 0 or 2, refreshes the cached copy with the GameInfo
            // passed in.
            cache(game);
        }
    }

    @Override
    public final void onGameError(GameInfo game, int errorCode, String msg) {
        // Only logged; the cache keeps whatever entry the game had before the error.
        KoCoreApplicationImpl.logger.e("game error " + errorCode + ": " + msg);
    }

    /**
     * Progress numbers are not stored anywhere by this listener.
     */
    @Override
    public final void updateDownloadProgress(int gameId, int status, long total, long progress, String message) {
    }

    @Override
    public final void onGameStateChanged(GameInfo game, DownloadProgress progress) {
        cache(game);
    }

    @Override
    public final void onGameFileChanged(GameInfo game, String filePath) {
        cache(game);
    }

    @Override
    public final void onGameDownloading(GameInfo game) {
        cache(game);
    }

    @Override
    public final void onGameDownloaded(GameInfo game) {
        cache(game);
    }

    @Override
    public final void onGameInstalled(GameInfo game) {
        cache(game);
    }

    @Override
    public final void onGameUninstalled(GameInfo game) {
        drop(game);
    }

    @Override
    public final void onGameUnzipped(GameInfo game) {
        cache(game);
    }

    @Override
    public final void onGameDeleted(GameInfo game) {
        drop(game);
    }

    @Override
    public final void onGameReady(GameInfo game) {
        cache(game);
    }
}
