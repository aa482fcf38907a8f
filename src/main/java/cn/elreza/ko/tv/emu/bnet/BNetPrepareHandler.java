/*
 * Dispatches the prepare screen's queued messages by code, either to the matching activity step
 * or, for 2010, straight to BattleNetManager.sendGameReady. The activity is weakly held, so
 * messages delivered after it is collected do nothing beyond base handling, and unlisted codes
 * fall through the same way.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.bnet.BattleNetManager;

import java.lang.ref.WeakReference;

final class BNetPrepareHandler extends Handler {
    private WeakReference<BNetPrepareActivity> activityRef;

    public BNetPrepareHandler(BNetPrepareActivity bNetPrepareActivity) {
        this.activityRef = new WeakReference(bNetPrepareActivity);
    }

    @Override
    public final void handleMessage(Message message) {
        BNetPrepareActivity bNetPrepareActivity = (BNetPrepareActivity) this.activityRef.get();
        if (bNetPrepareActivity != null) {
            switch (message.what) {
                // A 2000 message reaches onEnterRoomTimeout only if
                // BNetPrepareCallbacks.onCountdown has not removed it first by receiving a room
                // id.
                case 2000:
                    bNetPrepareActivity.onEnterRoomTimeout();
                    break;
                case 2001:
                    bNetPrepareActivity.onMatchPlayerTimeout();
                    break;
                case 2002:
                    bNetPrepareActivity.onReadyToSinglePlay();
                    break;
                case 2003:
                    bNetPrepareActivity.startSinglePlay();
                    break;
                case 2004:
                    bNetPrepareActivity.startNetBattle();
                    break;
                case 2006:
                    bNetPrepareActivity.startEnterRoom();
                    break;
                case 2007:
                    bNetPrepareActivity.onWaitForPlayerReady();
                    break;
                case 2008:
                    bNetPrepareActivity.showFailedRed();
                    break;
                case 2010:
                    BattleNetManager.getInstance().sendGameReady();
                    break;
                case 3005:
                    bNetPrepareActivity.exitPrepare();
                    break;
                case 3007:
                    bNetPrepareActivity.showFailedGreen();
                    break;
            }
        }
        // Base handling runs for every message, whether or not the activity is still alive.
        super.handleMessage(message);
    }
}
