/*
 * Unzips a game's downloaded file into that file's own directory, reporting through an
 * UnzipListener. Nothing happens if the game is null, the manager has been collected, or the file
 * is missing, not a regular file or unreadable. The manager is held weakly so a queued task does
 * not keep it alive.
 */
package cn.elreza.ko.game;

import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.util.ZipUtils;

import java.io.File;
import java.lang.ref.WeakReference;

final class UnzipRunnable implements Runnable {

    WeakReference<KoGameManager> gameCenterRef;
    GameInfo game;

    public UnzipRunnable(KoGameManager gameCenter, GameInfo game) {
        gameCenterRef = new WeakReference<>(gameCenter);
        this.game = game;
    }

    @Override
    public void run() {
        if (game != null) {
            KoGameManager gameCenter = gameCenterRef.get();
            File downloadFile = new File(game.getLocalFilePath());
            if (gameCenter != null && downloadFile.exists() && downloadFile.isFile() && downloadFile.canRead()) {
                // The archive path is also given to the listener, which deletes it once extraction
                // finishes.
                ZipUtils.unzip(gameCenter.context, downloadFile.getPath(), downloadFile.getParent(),
                    new UnzipListener(this, downloadFile.getPath()));
            }
        }
    }
}
