/*
 * Request callback for level-mode round results. It logs each response. When the view can update
 * and the payload is non-null, it stores the payload as levelModeStatuses and redraws.
 */
package cn.elreza.ko.tv.views;

import cn.elreza.ko.bnet.model.RoundResult;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

final class LevelmodelBroadcastRequestCallback extends SimpleRequestCallback {

    final LobbyBroadcastView view;

    private LevelmodelBroadcastRequestCallback(LobbyBroadcastView view) {
        this.view = view;
    }

    /**
     * The byte argument is never read. It only gives package callers a constructor while the
     * one-argument one stays private.
     */
    LevelmodelBroadcastRequestCallback(LobbyBroadcastView view, byte ignored) {
        this(view);
    }

    @Override
    public final void onResponseSucceed(Object response) {
        final Response r = (Response) response;
        LobbyBroadcastView.log.dd("LevelmodelBroadcastRequestCallback current%s,time:%s,result%s", view.requestCount, System.currentTimeMillis(), r);
        if (view.canUpdate()) {
            RoundResult[] data = (RoundResult[]) r.data;
            if (data != null) {
                view.levelModeStatuses = data;
                // requestCount is also raised by the battle callback, so it counts successful
                // updates from both request types.
                view.requestCount++;
                view.onUpdateGUI();
            }
        }
    }
}
