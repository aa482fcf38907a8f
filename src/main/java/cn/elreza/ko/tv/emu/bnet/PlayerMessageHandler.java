/*
 * Handler that drives the prepare activity's entry sequence from messages. What 0 slides one
 * player item in and what 1 starts the check-entry animation.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 消息接收
 */
final class PlayerMessageHandler extends Handler {
    /**
     * Weak so queued messages cannot keep the activity alive; once it has been collected, incoming
     * messages are dropped without being logged.
     */
    WeakReference<BNetStageModePrepareActivity> activityRef;

    public PlayerMessageHandler(BNetStageModePrepareActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        BNetStageModePrepareActivity activity = this.activityRef.get();
        if (activity != null) {
            BNetStageModePrepareActivity.logger.dd("handleMessage msg=%s", msg.what);
            // For what 0, arg1 carries the 0-based seat index. What 1 uses no arguments, and other
            // codes are only logged.
            switch (msg.what) {
                case 0:
                    activity.slideInPlayerItem(msg.arg1);
                    break;
                case 1:
                    activity.playCheckEntryAnimation();
                    break;
            }
        }
    }
}
