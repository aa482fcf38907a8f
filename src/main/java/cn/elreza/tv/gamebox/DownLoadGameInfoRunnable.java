/*
 * Posts a single-game detail request for gameId, with I18NUtils' system type as stype.
 * DownLoadGameInfoCallback handles the reply. onVdgDownload runs it on the UI thread.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.config.GameDetail;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.tv.request.ApiRequest;
import cn.elreza.ko.util.I18NUtils;

final class DownLoadGameInfoRunnable implements Runnable {
    final int gameId;
    final DownLoadWebCallback owner;

    DownLoadGameInfoRunnable(DownLoadWebCallback downLoadWebCallback, int gameId) {
        this.owner = downLoadWebCallback;
        this.gameId = gameId;
    }

    @Override
    public final void run() {
        // Unlike GameInfoRequestRunnable, this request names only the endpoint, with no host or
        // path segment.
        ApiRequest req = new ApiRequest("game_single_game.fcg");
        req.put("id", String.valueOf(this.gameId));
        req.put("stype", String.valueOf(I18NUtils.getKoSystemType(this.owner.activity)));
        new KORequestWorker<GameDetail>().doPostRequest(this.owner.activity, req, GameDetail.class, new DownLoadGameInfoCallback(this));
    }
}
