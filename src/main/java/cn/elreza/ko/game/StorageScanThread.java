/*
 * Reloads local games from the database and then scans one storage path for game box directories.
 * The manager is reached through the StorageEventCallback that started the thread.
 */
package cn.elreza.ko.game;

final class StorageScanThread extends Thread {

    final StorageEventCallback callback;
    final String path;

    StorageScanThread(StorageEventCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }


    @Override
    public final void run() {
        callback.gameCenter.initLocalGamesFromDB();
        KoGameManager.searchGameBoxDirs(callback.gameCenter, path);
    }
}
