/*
 * Carries out delayed exits for the base activity, which it holds weakly. Message 0 leaves the
 * room and finishes the activity; message 1 also leaves the lobby before finishing.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.bnet.BattleNetManager;

import java.lang.ref.WeakReference;

/**
 * {@link Handler} implementation for {@link FbaBNetBaseActivity} which handles exit events.
 */

final class ExitHandler extends Handler {
    private WeakReference<FbaBNetBaseActivity> activityRef;

    public ExitHandler(FbaBNetBaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        FbaBNetBaseActivity activity = activityRef.get();
        // If the activity was collected before a delayed message fires, the message is dropped;
        // other what codes are ignored.
        if (null != activity) {
            switch (msg.what) {
                case 0: //退出房间
                    // The room exit and unregister step runs before finish() in both cases.
                    activity.exitRoomAndUnregister();
                    activity.finish();
                    break;
                case 1: //退出到大厅
                    activity.exitRoomAndUnregister();
                    BattleNetManager.getInstance().exitLobby();
                    activity.finish();
                    break;
            }
        }
    }
}
