package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * Message 257 closes the key-mapping screen once the mapping was saved; 258 unlocks key input
 * after a recorded key.
 */
@SuppressLint({"HandlerLeak"})
final class PadKeyMappingHandler extends Handler {
    final PadKeyMappingActivity activity;

    PadKeyMappingHandler(PadKeyMappingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                activity.finish();
                return;
            case 258:
                PadKeyMappingActivity.resetInputLock(activity);
                return;
            default:
                super.handleMessage(msg);
        }
    }
}
