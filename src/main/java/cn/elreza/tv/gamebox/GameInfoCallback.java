/*
 * Handles the reply to a game-info request made from the details screen. Errors and failures hide
 * the loading indicator, and request errors also toast their message. On success with a positive
 * game id, the returned detail replaces activity.game while keeping the old file size and URL. If
 * storage allows, the game then gets the ROM path for its type, is queued for download and has its
 * referrer saved.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameDetail;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.util.ToastUtils;

final class GameInfoCallback extends SimpleRequestCallback {
    final GameDetailsActivity activity;

    GameInfoCallback(GameDetailsActivity gameDetailsActivity) {
        this.activity = gameDetailsActivity;
    }

    @Override
    public final void onRequestError(int code, String message) {
        ToastUtils.showToast(this.activity, message);
        this.activity.hideLoading();
        super.onRequestError(code, message);
    }

    @Override
    public final void onResponseFailure(Response response) {
        this.activity.hideLoading();
        super.onResponseFailure(response);
    }

    @Override
    public final void onResponseFailure(Object obj) {
        // The untyped overload casts and delegates, so both failure paths hide the loading
        // indicator.
        onResponseFailure((Response) obj);
    }

    @Override
    public final void onResponseSucceed(Object obj) {
        Response response = (Response) obj;
        new StringBuilder("get game info ").append(response.message);
        this.activity.hideLoading();
        // A null payload or a game id of 0 or less ends the callback after hiding loading, and
        // nothing is downloaded.
        if (!(response.data == null || ((GameDetail) response.data).gameId.getValue() <= 0)) {
            GameInfo gameInfo = ((GameDetail) response.data).toGameInfo();
            gameInfo.fileSize = this.activity.game.fileSize;
            gameInfo.fileUrl = this.activity.game.fileUrl;
            this.activity.game = gameInfo;
            // The space checked is lastUpdate plus fileSize; for example, 0 and 50,000,000 ask for
            // 50,000,000. If the check fails, nothing is downloaded.
            long requiredSize = this.activity.game.lastUpdate + this.activity.game.fileSize;
            if (this.activity.checkStorageSpace(this.activity, requiredSize)) {
                this.activity.game.filePath = RomPathManager.getInstance(this.activity).getRomsPath(this.activity, this.activity.game.type);
                KoGameManager.getInstance().downloadGame(this.activity.game);
                GameDetailsActivity.saveGameReferrer(this.activity, this.activity.game);
                return;
            }
            gameInfo.toString();
        }
    }
}
