/*
 * Request callback for the online player list. When the view can update and the response carries a
 * RoundUserList, it stores that list's userList as onlinePlayers and redraws the bottom broadcast.
 */
package cn.elreza.ko.tv.views;

import cn.elreza.ko.bnet.model.RoundUserList;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

final class LobbyRankingRequestCallback extends SimpleRequestCallback {

    final LobbyBroadcastView view;

    private LobbyRankingRequestCallback(LobbyBroadcastView view) {
        this.view = view;
    }

    LobbyRankingRequestCallback(LobbyBroadcastView view, byte ignored) {
        this(view);
    }

    @Override
    public final void onResponseSucceed(Object response) {
        final Response r = (Response) response;
        if (view.canUpdate()) {
            RoundUserList data = (RoundUserList) r.data;
            // A null payload leaves onlinePlayers unchanged and skips the redraw.
            if (data != null) {
                view.onlinePlayers = data.userList;
                view.onUpdateBottomBroadcast();
            }
        }
    }
}
