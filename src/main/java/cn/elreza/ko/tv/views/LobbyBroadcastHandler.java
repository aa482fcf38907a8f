/*
 * Message handler for the bottom broadcast area and ranking retries. Message 2 fades the bottom
 * container out, 3 fades it back in, and 4 requests yesterday's ranking again. Other codes are
 * ignored.
 */
package cn.elreza.ko.tv.views;

import android.os.Handler;
import android.os.Message;

final class LobbyBroadcastHandler extends Handler {

    final LobbyBroadcastView view;

    /**
     * The implicit Handler() superclass constructor binds to the constructing thread's looper, so
     * messages are handled on that thread.
     */
    private LobbyBroadcastHandler(LobbyBroadcastView view) {
        this.view = view;
    }

    LobbyBroadcastHandler(LobbyBroadcastView view, byte ignored) {
        this(view);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                // Clearing first drops any fade still attached, so the new fade replaces it.
                view.bottomContainer.clearAnimation();
                view.bottomContainer.startAnimation(view.fadeBottomOut2);
                break;
            case 3:
                view.bottomContainer.clearAnimation();
                view.bottomContainer.startAnimation(view.fadeBottomIn2);
                break;
            case 4:
                view.requestYesterdayRanking();
                break;
            default:
        }
    }
}
