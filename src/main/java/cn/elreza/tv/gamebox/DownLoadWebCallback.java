/*
 * Receives download requests from the web page and turns them into a download of the shared
 * activity.game. onDownload and onVdgDownload copy the page's file fields onto that object and
 * resolve a ROM folder by category. onDownload then either starts at once or first fetches details
 * through GameInfoRequestRunnable, whose callback ends in startGame. onVdgDownload always fetches
 * details through DownLoadGameInfoRunnable, which does not start a download. onFinished records
 * the flag in canDownload and refreshes the page state on the UI thread.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.misc.DownloadCallback;
import cn.elreza.ko.util.ToastUtils;

import java.util.Locale;

final class DownLoadWebCallback implements DownloadCallback {
    final DownLoadWebActivity activity;

    DownLoadWebCallback(DownLoadWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownload(int gameId, String filePath, String desc, String size, int categroy, String nameCn, String nameEn, String pic) {
        // Categories above 7 get a toast and leave game untouched. Zero through 7, and negative
        // values, go on to the copy below.
        if (categroy > 7) {
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.ko_unsurport_file), 1);
        } else {
            String path = RomPathManager.getInstance(this.activity).getRomsPath(this.activity, categroy);
            // The old id is read before it is overwritten, because it picks the branch below.
            int oldGameId = this.activity.game.id;
            this.activity.game.id = gameId;
            this.activity.game.fileName = desc;
            // A non-numeric size string throws NumberFormatException here, after id and fileName
            // are already overwritten.
            this.activity.game.fileSize = Long.parseLong(size);
            this.activity.game.fileUrl = filePath;
            this.activity.game.name = nameCn;
            this.activity.game.nameEn = nameEn;
            this.activity.game.iconUrl = pic;
            // This path comes from categroy, but startGame later recomputes filePath from
            // game.type.
            this.activity.game.filePath = path;
            // A new id fetches details first and starts in GameInfoRequestCallback. The same id
            // starts at once. The page calls on its bridge thread, so both go to the UI thread.
            if (oldGameId != gameId) {
                this.activity.showLoadingIndicator();
                this.activity.runOnUiThread(new GameInfoRequestRunnable(this, gameId));
            } else {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startGame(activity.game);
                    }
                });
                new StringBuilder("开始下载：").append(this.activity.game.name).append(" ").append(this.activity.game.fileUrl);
            }
        }
    }

    final void startGame(GameInfo game) {
        // The needed space is fileSize plus downloadedBytes. For example, 50,000,000 plus
        // 10,000,000 checks for 60,000,000 bytes.
        long space = game.fileSize + game.downloadedBytes;
        // When the space check fails, nothing else happens here. activity.game and its filePath
        // keep their current values.
        if (this.activity.checkStorageSpace(this.activity, space)) {
            game.filePath = RomPathManager.getInstance(this.activity).getRomsPath(this.activity, game.type);
            this.activity.game = game;
            this.activity.startDownload();
            new StringBuilder("startDownLoadGame pGame:").append(game);
        }
    }

    @Override
    public final void onDownloadFallback(String filePath) {
        // 47 is the char code of '/', so fileName is everything after the last slash, or the whole
        // string when there is none.
        String fileName = filePath.substring(filePath.lastIndexOf(47) + 1);
        String ext = null;
        // A name without a dot leaves ext null.
        if (fileName.contains(".")) {
            ext = fileName.substring(fileName.lastIndexOf(".")).toLowerCase(Locale.ENGLISH);
        }
        if (ext != null && !ext.equals(".zip") && !ext.equals(".nes") && !ext.equals(".fds") && !ext.equals(".sfc")
                && !ext.equals(".smc") && !ext.equals(".snes") && !ext.equals(".gba") && !ext.equals(".gbc")) {
            ext.equals(".gb");
        }
    }

    @Override
    public final void onFinished(boolean finished) {
        // canDownload is written on the calling thread. Only the page refresh is posted to the UI
        // thread.
        this.activity.canDownload = finished;
        this.activity.runOnUiThread(new DownLoadWebRefreshRunnable(this, finished));
    }

    @Override
    public final void onVdgDownload(int gameId, String filePath, String fileName, String fileSize, int categroy, String nameCn, String nameEn, String iconUrl) {
        String path = RomPathManager.getInstance(this.activity).getRomsPath(this.activity, categroy);
        this.activity.game.id = gameId;
        this.activity.game.fileName = fileName;
        this.activity.game.fileSize = Long.parseLong(fileSize);
        this.activity.game.fileUrl = filePath;
        this.activity.game.name = nameCn;
        this.activity.game.nameEn = nameEn;
        this.activity.game.filePath = path;
        this.activity.game.iconUrl = iconUrl;
        // Unlike onDownload, there is no category limit, no loading indicator and no old-id
        // comparison. The details are always fetched.
        this.activity.runOnUiThread(new DownLoadGameInfoRunnable(this, gameId));
    }
}
