/*
 * Turns a successful server reply listing GameSummary entries into one message per entry, with
 * what 1 and the summary as obj. Each message is sent to the KoGameManager's messageHandler, so
 * the entries are handled later on that handler's thread, in array order.
 */
package cn.elreza.ko.game;

import android.os.Message;

import cn.elreza.ko.game.config.GameSummary;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

/**
 * apks_getfromname.do 的回调：服务器认出的已安装应用逐个交给 LocalGameScanHandler（消息 1）加入游戏库
 */
final class InstalledGamesCallback extends SimpleRequestCallback<GameSummary[]> {

    final KoGameManager gameCenter;

    InstalledGamesCallback(KoGameManager gameCenter) {
        this.gameCenter = gameCenter;
    }

    @Override
    public final void onResponseSucceed(Response<GameSummary[]> response) {
        // A null data array sends no messages.
        if (response.data != null) {
            for (GameSummary summary : response.data) {
                // obtainMessage takes a Message from the shared pool and targets it at this
                // handler.
                Message message = gameCenter.messageHandler.obtainMessage(1);
                message.obj = summary;
                gameCenter.messageHandler.sendMessage(message);
            }
        }
    }
}
