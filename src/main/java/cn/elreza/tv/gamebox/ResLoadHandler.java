/*
 * Handler for LobbyResLoadActivity, holding it weakly. Message 0x01 reports step-0 progress from a
 * running counter. Message 0x200 opens the lobby directly. Other message codes are ignored.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ResLoadHandler extends Handler {
    private int count = 0;
    private WeakReference<LobbyResLoadActivity> activityRef;

    public ResLoadHandler(LobbyResLoadActivity activity) {
        this.activityRef = new WeakReference<LobbyResLoadActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        LobbyResLoadActivity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }

        switch (msg.what) {
            case 0x01:
                if (activity != null) {
                    // The counter value before the increment is reported: the first 0x01 message
                    // reports 0, then 1, 2 and so on. The counter only advances while the activity
                    // exists.
                    activity.updateLoadingProgress(0, count++);
                }
                break;
            case 0x200:
                if (activity != null) {
                    // A 0x200 message skips straight to openLobby.
                    activity.openLobby();
                }
                break;
        }
    }
}
