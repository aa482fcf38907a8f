/*
 * On its own thread, reloads the stored local games from the database first, then searches every
 * external storage path for game box directories. The database load always finishes before any
 * scan starts.
 */
package cn.elreza.ko.game;

import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.util.FileSystemUtils;

import java.util.List;

/**
 * Loads the stored local games, then scans every external storage for games.
 */
final class ExternalStorageScanThread extends Thread {

    final KoGameManager gameCenter;

    ExternalStorageScanThread(KoGameManager gameCenter) {
        this.gameCenter = gameCenter;
    }

    @Override
    public final void run() {
        gameCenter.initLocalGamesFromDB();
        List<StorageInfo> paths = FileSystemUtils.getExternalStorageList(gameCenter.context);
        // A null or empty storage list means no scan runs, but the database load above has still
        // happened.
        if (paths != null && !paths.isEmpty()) {
            for (StorageInfo info : paths) {
                KoGameManager.searchGameBoxDirs(gameCenter, info.path);
            }
        }
    }
}
