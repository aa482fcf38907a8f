/*
 * Storage listener for KoGameManager. Action 1 scans the given path on a new StorageScanThread so
 * the caller is not blocked. Action 2 removes the games stored on that path at once, and any other
 * action is ignored.
 */
package cn.elreza.ko.game;

import cn.elreza.ko.managers.StorageListener;

public final class StorageEventCallback implements StorageListener {

    final KoGameManager gameCenter;

    StorageEventCallback(KoGameManager gameCenter) {
        this.gameCenter = gameCenter;
    }

    @Override
    public final void onStorageChanged(int action, String path) {
        switch (action) {
            case 1: {
                // scan the storage for games
                new StorageScanThread(this, path).start();
            }
            break;
            case 2: {
                // drop the games kept on the storage
                KoGameManager.removeUnavailableGames(gameCenter, path);
            }
            break;
        }
    }
}
