/*
 * Posts the same single-game detail request as DownLoadGameInfoRunnable, but with an explicit API
 * host and a "tv" path segment. The reply goes to GameInfoRequestCallback. onDownload runs it on
 * the UI thread after showing the loading indicator.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.config.GameDetail;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.tv.request.ApiRequest;
import cn.elreza.ko.util.I18NUtils;

final class GameInfoRequestRunnable implements Runnable {
    final int gameId;
    final DownLoadWebCallback owner;

    GameInfoRequestRunnable(DownLoadWebCallback downLoadWebCallback, int gameId) {
        this.owner = downLoadWebCallback;
        this.gameId = gameId;
    }

    @Override
    public final void run() {
        // The host is read from ServerConfigsManager on each run, not when the object is built.
        ApiRequest req = new ApiRequest(ServerConfigsManager.getServerConfigs().apiHost, "tv", "game_single_game.fcg");
        req.put("id", String.valueOf(this.gameId));
        req.put("stype", String.valueOf(I18NUtils.getKoSystemType(this.owner.activity)));
        new KORequestWorker<GameDetail>().doPostRequest(this.owner.activity, req, GameDetail.class, new GameInfoRequestCallback(this));
    }
}
