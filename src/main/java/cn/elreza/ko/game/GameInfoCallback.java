/*
 * Handles the server reply describing one game found as a local apk. A success carrying a positive
 * game id is converted to a GameInfo, pointed at the apk's directory and file name, and posted as
 * message 2 to the manager's messageHandler for addition on that handler's thread. Errors and
 * failures only defer to the base callback.
 */
package cn.elreza.ko.game;

import android.os.Message;

import cn.elreza.ko.game.config.GameDetail;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

import java.io.File;

final class GameInfoCallback extends SimpleRequestCallback {

    final KoGameManager gameCenter;
    private File apkFile;
    private String apkName;

    public GameInfoCallback(KoGameManager gameCenter, File apk, String apkName) {
        this.gameCenter = gameCenter;
        this.apkFile = apk;
        this.apkName = apkName;
    }

    @Override
    public final void onRequestError(int resultCode, String msg) {
        super.onRequestError(resultCode, msg);
    }

    @Override
    public final void onResponseFailure(Response response) {
        super.onResponseFailure(response);
    }

    @Override
    public final void onResponseSucceed(Object data) {
        Response response = (Response)data;

        KoGameManager.logger.d("onResponseSucceed :" + response.rawJson);

        // The payload is assumed to be a GameDetail. A null payload or an id of zero or less posts
        // nothing.
        if (response.data != null && ((GameDetail)response.data).gameId.getValue() > 0) {
            KoGameManager.logger.d("game info:" + ((GameDetail)response.data).toGameInfo());
            GameInfo gameInfo = ((GameDetail)response.data).toGameInfo();
            // The server data does not carry the local location, so it is taken from the apk file
            // passed in at construction.
            gameInfo.filePath = apkFile.getParent();
            gameInfo.fileName = apkFile.getName();
            Message message = gameCenter.messageHandler.obtainMessage(2);
            message.obj = gameInfo;
            gameCenter.messageHandler.sendMessage(message);
        }
    }
}
