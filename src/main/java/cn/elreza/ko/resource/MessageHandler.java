/*
 * Forwards two message kinds to the owning ResourceManager on the handler's looper. RESO_UNZIP
 * carries the channel in arg1, while ERROR carries the code in arg1, the channel in arg2 and the
 * tip text in obj. Other what values are ignored.
 */
package cn.elreza.ko.resource;

import android.os.Handler;
import android.os.Message;

/**
 * 消息handler
 */
final class MessageHandler extends Handler {
    final ResourceManager owner;
    MessageHandler(ResourceManager owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case ResourceManager.RESO_UNZIP: {
                int channel = msg.arg1;
                owner.notifyStart(channel);
            }
            break;
            case ResourceManager.ERROR: {
                int loadErrorCode = msg.arg1;
                int channel = msg.arg2;
                String tips = (String) msg.obj;
                owner.notifyError(loadErrorCode, tips, channel);
            }
            break;
        }
    }
}
