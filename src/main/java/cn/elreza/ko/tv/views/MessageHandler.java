/*
 * Turns messages for a ChatView into slides: what 0 shows the panel and what 1 hides it, which is
 * what ChatView.scheduleHide posts after its delay; other codes are ignored.
 */
package cn.elreza.ko.tv.views;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {

    final ChatView chatView;


    MessageHandler(ChatView view) {
        chatView = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                chatView.animateSlide(true);
                break;
            case 1:
                chatView.animateSlide(false);
                break;
        }
    }
}
