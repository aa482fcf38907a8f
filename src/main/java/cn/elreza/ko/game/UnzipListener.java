/*
 * Turns ZipUtils unzip callbacks into GameStatusRunnable posts on the manager's mainHandler, so
 * reports reach onDownloadProgress on that handler's thread. The codes are 1 for start, 2 for
 * progress, 3 for finish and 4 for failure. The start size and the last progress value are kept
 * for the finish and failure reports. If the manager has been collected, posts are skipped, but
 * onFinish still updates the game info and deletes the archive.
 */
package cn.elreza.ko.game;

import cn.elreza.ko.util.ZipUtils.IUnZipStatusListener;

import java.io.File;
import java.util.ArrayList;

final class UnzipListener implements IUnZipStatusListener {

    final UnzipRunnable unzipTask;
    private String downloadPath;

    /**
     * Recorded only when a start or progress report is actually posted, so it stays 0 if the
     * manager was already gone.
     */
    private long startSize;
    private long progressSize;

    public UnzipListener(UnzipRunnable unzipTask, String downloadPath) {
        this.unzipTask = unzipTask;
        this.downloadPath = downloadPath;
    }

    @Override
    public void onFail(String msg) {
        KoGameManager gameCenter = unzipTask.gameCenterRef.get();
        if (gameCenter != null) {
            // Reports the recorded start size as current and the last progress as total, following
            // GameStatusRunnable's argument order.
            gameCenter.mainHandler.post(new GameStatusRunnable(
                unzipTask.game, 4, startSize, progressSize, msg));
        }
    }

    @Override
    public void onFinish(ArrayList<String> paks) {

        KoGameManager gameCenter = unzipTask.gameCenterRef.get();
        if (gameCenter != null) {
            gameCenter.mainHandler.post(new GameStatusRunnable(
                unzipTask.game, 3, startSize, progressSize, "Unzip onFinish"));
        }
        // Only the first listed path that exists as a regular file updates the game's info; the
        // rest are skipped.
        for (String pak : paks) {
            File file = new File(pak);
            if (file.exists() && file.isFile()) {
                KoGameManager.updateUnzipGameInfo(KoGameManager.getInstance(), unzipTask.game.id, file);
                break;
            }
        }
        // The downloaded archive is removed after extraction; the delete result is only logged.
        boolean deleted = new File(downloadPath).delete();
        KoGameManager.logger.d("unzip onFinish, downloadFile.delete() => " + deleted + " " + downloadPath);
    }

    @Override
    public void onProcess(long progress) {
        KoGameManager gameCenter = unzipTask.gameCenterRef.get();
        if (gameCenter != null) {
            progressSize = progress;
            // For example, a 1000-byte archive at progress 250 reaches onDownloadProgress(game, 2,
            // 1000, 250, ...).
            gameCenter.mainHandler.post(new GameStatusRunnable(
                unzipTask.game, 2, startSize, progress,
                "Unzip onProcess, progress : " + progress));
        }
    }

    @Override
    public void onStart(long size) {
        KoGameManager gameCenter = unzipTask.gameCenterRef.get();
        if (gameCenter != null) {
            startSize = size;
            // At start, current is the archive size and total is 0.
            gameCenter.mainHandler.post(new GameStatusRunnable(
                unzipTask.game, 1, size, 0, "Unzip onStart"));
        }
    }
}
