/*
 * Drives the middle-enter prepare screen from queued messages: 0 finishes it, and 1 enters the
 * game in progress through enterGameInField. The screen is weakly held, so nothing happens once it
 * is gone, and other codes are ignored.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class EnterPrepareHandler extends Handler {
    WeakReference<BNetMiddleEnterPrepareActivity> activityRef;

    public EnterPrepareHandler(BNetMiddleEnterPrepareActivity bNetMiddleEnterPrepareActivity) {
        this.activityRef = new WeakReference(bNetMiddleEnterPrepareActivity);
    }

    @Override
    public final void handleMessage(Message message) {
        BNetMiddleEnterPrepareActivity bNetMiddleEnterPrepareActivity = (BNetMiddleEnterPrepareActivity) this.activityRef.get();
        if (bNetMiddleEnterPrepareActivity != null) {
            switch (message.what) {
                case 0:
                    bNetMiddleEnterPrepareActivity.finish();
                    return;
                case 1:
                    BNetMiddleEnterPrepareActivity.enterGameInField(bNetMiddleEnterPrepareActivity);
                    return;
                default:
                    return;
            }
        }
    }
}
