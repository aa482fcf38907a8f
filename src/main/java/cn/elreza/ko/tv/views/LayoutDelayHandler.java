/*
 * Handler that ignores each message's content and notifies the owner's leftValidUpListener of a
 * dismiss, if one is set.
 */
package cn.elreza.ko.tv.views;

import android.os.Handler;
import android.os.Message;

final class LayoutDelayHandler extends Handler {
    final LobbyLeftRelativeLayout owner;


    LayoutDelayHandler(LobbyLeftRelativeLayout lobbyLeftRelativeLayout) {
        owner = lobbyLeftRelativeLayout;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (owner.leftValidUpListener != null) {
            owner.leftValidUpListener.onDismiss();
        }
    }
}
