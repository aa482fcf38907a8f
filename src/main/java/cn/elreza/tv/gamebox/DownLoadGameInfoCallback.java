/*
 * Request callback for the detail lookup that DownLoadGameInfoRunnable starts. It reaches the
 * activity through parent.owner. Unlike GameInfoRequestCallback, it never starts a download
 * itself. It only refreshes the page state and may swap in a fuller GameInfo object.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.config.GameDetail;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.util.ToastUtils;

/**
 * Merges fetched details into activity.game. Every outcome hides loading and calls updateDownloadState
 * with true.
 */
final class DownLoadGameInfoCallback extends SimpleRequestCallback {
    final DownLoadGameInfoRunnable parent;

    DownLoadGameInfoCallback(DownLoadGameInfoRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponseSucceed(Object response) {
        Response res = (Response) response;
        new StringBuilder("get game info ").append(res.message);
        // These two calls come before the data check, so a success with a null body still runs
        // them.
        this.parent.owner.activity.hideLoading();
        DownLoadWebActivity.updateDownloadState(this.parent.owner.activity, true);
        // A null data or a gameId of zero or less leaves activity.game unchanged.
        if (res.data != null) {
            GameDetail gameDetail = (GameDetail) res.data;
            if (gameDetail.gameId.getValue() > 0) {
                GameInfo newGame = gameDetail.toGameInfo();
                // Copies the six page-supplied fields onto the new object before it replaces
                // activity.game, so these values win over whatever toGameInfo produced for them.
                newGame.fileName = this.parent.owner.activity.game.fileName;
                newGame.fileSize = this.parent.owner.activity.game.fileSize;
                newGame.fileUrl = this.parent.owner.activity.game.fileUrl;
                newGame.filePath = this.parent.owner.activity.game.filePath;
                newGame.guideUrl = this.parent.owner.activity.game.guideUrl;
                newGame.type = this.parent.owner.activity.game.type;
                this.parent.owner.activity.game = newGame;
                newGame.toString();
            }
        }
    }

    @Override
    public final void onResponseFailure(Response response) {
        this.parent.owner.activity.hideLoading();
        DownLoadWebActivity.updateDownloadState(this.parent.owner.activity, true);
        // The base handler runs only after the activity has been updated.
        super.onResponseFailure(response);
    }

    @Override
    public final void onRequestError(int status, String message) {
        // Only the request-error path shows a toast, using the message the request worker passed
        // in.
        ToastUtils.showToast(this.parent.owner.activity, message);
        this.parent.owner.activity.hideLoading();
        DownLoadWebActivity.updateDownloadState(this.parent.owner.activity, true);
        super.onRequestError(status, message);
    }

    @Override
    public final void onRequestCancelled() {
        this.parent.owner.activity.hideLoading();
        DownLoadWebActivity.updateDownloadState(this.parent.owner.activity, true);
        super.onRequestCancelled();
    }
}
