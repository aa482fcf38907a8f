/*
 * Handles the detail reply for onDownload's new-id path. A success with a positive gameId replaces
 * activity.game with toGameInfo output, carrying five file fields over from the old object. The
 * failure and error paths hide the loading indicator. afterResponseEnd then calls startGame with
 * whatever activity.game holds, whether or not it was merged.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.config.GameDetail;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

final class GameInfoRequestCallback extends SimpleRequestCallback {
    final GameInfoRequestRunnable parent;

    GameInfoRequestCallback(GameInfoRequestRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void afterResponseEnd() {
        super.afterResponseEnd();
        // The base class's end handling runs first, and then the download starts from the current
        // activity.game.
        this.parent.owner.startGame(this.parent.owner.activity.game);
        new StringBuilder("开始下载：").append(this.parent.owner.activity.game.name).append(" ").append(this.parent.owner.activity.game.fileUrl);
    }

    @Override
    public final void onResponseSucceed(Object response) {
        Response res = (Response) response;
        this.parent.owner.activity.hideLoading();
        new StringBuilder("get game info ").append(res.message);
        if (res.data != null) {
            GameDetail gameDetail = (GameDetail) res.data;
            if (gameDetail.gameId.getValue() > 0) {
                GameInfo newGame = gameDetail.toGameInfo();
                newGame.fileName = this.parent.owner.activity.game.fileName;
                newGame.fileSize = this.parent.owner.activity.game.fileSize;
                newGame.fileUrl = this.parent.owner.activity.game.fileUrl;
                newGame.filePath = this.parent.owner.activity.game.filePath;
                // Unlike DownLoadGameInfoCallback, guideUrl is not carried over, so it comes from
                // toGameInfo.
                newGame.type = this.parent.owner.activity.game.type;
                this.parent.owner.activity.game = newGame;
            }
        }
    }

    @Override
    public final void onResponseFailure(Response response) {
        this.parent.owner.activity.hideLoading();
        super.onResponseFailure(response);
    }

    /**
     * No cancel override exists here, unlike DownLoadGameInfoCallback.
     */
    @Override
    public final void onRequestError(int status, String message) {
        this.parent.owner.activity.hideLoading();
        super.onRequestError(status, message);
    }
}
