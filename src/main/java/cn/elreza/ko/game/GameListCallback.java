/*
 * Handles the server's game list reply by posting each GameSummary in it as a separate message 1
 * to the manager's messageHandler. Each game is then processed one at a time on that handler's
 * thread. The error and failure paths only log and defer to the base callback.
 */
package cn.elreza.ko.game;

import android.os.Message;

import cn.elreza.ko.game.config.GameSummary;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

final class GameListCallback extends SimpleRequestCallback {

    final KoGameManager gameCenter;

    GameListCallback(KoGameManager gameCenter) {
        this.gameCenter = gameCenter;
    }

    @Override
    public final void onRequestError(int resultCode, String msg) {
        KoGameManager.logger.d("result:" + resultCode + "msg:" + msg);
        super.onRequestError(resultCode, msg);
    }

    @Override
    public final void onResponseFailure(Response response) {

        KoGameManager.logger.d("result:" + response.dataJson);
        super.onResponseFailure(response);
    }

    @Override
    public final void onResponseSucceed(Object data) {
        Response response = (Response)data;
        // A null response or null payload posts nothing.
        if (response != null && response.data != null) {

            KoGameManager.logger.d("result:" + response.dataJson);

            // The payload is assumed to be a GameSummary array; an empty array posts no messages.
            GameSummary[] games = (GameSummary[])response.data;
            for (GameSummary game : games) {
                Message message = gameCenter.messageHandler.obtainMessage(1);
                message.obj = game;
                gameCenter.messageHandler.sendMessage(message);
            }
        }
    }
}
