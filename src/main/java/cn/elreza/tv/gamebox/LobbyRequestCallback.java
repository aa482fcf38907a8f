/*
 * Receives the response of a request whose payload is ShareChannels and records on the
 * AudioSessionManager singleton whether its weixin value is nonzero. Errors and failures go to the
 * base class unchanged.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data.AudioSessionManager;
import cn.elreza.ko.tv.data2.ShareChannels;

final class LobbyRequestCallback extends SimpleRequestCallback<Response> {
    final KoLobbyActivity activity;

    LobbyRequestCallback(final KoLobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestError(int w, String msg) {
        super.onRequestError(w, msg);
    }

    @Override
    public final void onResponseFailure(Response msg) {
        super.onResponseFailure(msg);
    }

    @Override
    public final void onResponseSucceed(Response data) {
        // A null response or payload leaves the initialized flag as it was.
        if ((data != null) && (data.data != null)) {
            // The cast requires data.data to be a ShareChannels; weixin 0 sets initialized to
            // false, and any other value sets it to true.
            if (((ShareChannels) data.data).weixin.getValue() == 0) {
                AudioSessionManager.getInstance().initialized = false;
                return;
            }
            AudioSessionManager.getInstance().initialized = true;
        }
    }
}
