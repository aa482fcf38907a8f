/*
 * Routes download events to KoGameManager by matching the event url against each known game's
 * fileUrl. The first match is handed to handleDownloadState; an empty url or a url no game uses
 * drops the event.
 */
package cn.elreza.ko.game;

import android.text.TextUtils;

import cn.elreza.ko.download.DownloadListener2;
import cn.elreza.ko.download.task.DownloadState;
import cn.elreza.ko.game.config.GameInfo;

public final class DownloadStatusListener implements DownloadListener2 {

    final KoGameManager gameCenter;

    DownloadStatusListener(KoGameManager gameCenter) {
        this.gameCenter = gameCenter;
    }

    @Override
    public final void onEvent(DownloadState downloadState) {
        String downloadUrl = downloadState.url;
        GameInfo gameInfo = null;
        KoGameManager gm = gameCenter;
        if (!TextUtils.isEmpty(downloadUrl)) {

            // This is a linear scan in list order, so if two games share a fileUrl, only the
            // earlier one receives the event.
            for (GameInfo game : gm.games) {
                if (downloadUrl.equals(game.fileUrl)) {
                    gameInfo = game;
                    break;
                }
            }
        }
        if (gameInfo != null) {
            KoGameManager.handleDownloadState(gameCenter, gameInfo, downloadState);
        }
    }
}
