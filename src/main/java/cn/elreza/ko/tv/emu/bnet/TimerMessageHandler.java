/*
 * Handler that dispatches timer codes to the prepare activity: 2000 is the room-entry timeout,
 * 2005 shows the player item whose index is in arg1, 3007 is a failed start and 3014 requests the
 * start. The activity is held weakly, so stale messages do nothing once it is gone.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 定时器事件接收
 */
final class TimerMessageHandler extends Handler {
    private WeakReference<BNetStageModePrepareActivity> activityRef;

    public TimerMessageHandler(BNetStageModePrepareActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        BNetStageModePrepareActivity activity = this.activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case 2000:
                    BNetStageModePrepareActivity.onEnterRoomTimeout(activity);
                    break;
                case 2005:
                    BNetStageModePrepareActivity.showPlayerItem(activity, msg.arg1);
                    break;
                case 3007:
                    BNetStageModePrepareActivity.onStartGameFailed(activity);
                    break;
                case 3014:
                    BNetStageModePrepareActivity.requestStartGame(activity);
                    break;
            }
        }
        // The superclass call runs for every message, even when the activity is gone or the code
        // is not one of the four handled.
        super.handleMessage(msg);
    }
}
