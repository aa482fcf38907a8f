/*
 * Relays room events to the middle-enter prepare screen, which is weakly held, so events arriving
 * after it is gone change nothing. Retry code 107 goes to onCoinNotEnough and other codes to
 * handleError. A countdown refreshes the screen's room users. A room-count update cancels pending
 * message 2013 and then either enters the game in progress or sends 2013 again at once. Most other
 * callbacks do nothing with their event.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.emulator.download.Message2;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.callback.RoomCallback;
import cn.elreza.ko.bnet.model.PlayerStats;

import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;

import java.lang.ref.WeakReference;

public final class MiddleEnterPrepareCallbacks implements RoomCallback {
    private WeakReference<BNetMiddleEnterPrepareActivity> activityRef;

    public MiddleEnterPrepareCallbacks(BNetMiddleEnterPrepareActivity bNetMiddleEnterPrepareActivity) {
        this.activityRef = new WeakReference(bNetMiddleEnterPrepareActivity);
    }

    @Override
    public final void onError(int code) {
    }

    @Override
    public final void onTimeout(long timeout) {
        this.activityRef.get();
    }

    @Override
    public final void onRetry(int errorCode) {
        BNetMiddleEnterPrepareActivity bNetMiddleEnterPrepareActivity = (BNetMiddleEnterPrepareActivity) this.activityRef.get();
        if (bNetMiddleEnterPrepareActivity != null) {
            if (errorCode == 107) {
                // Unlike BNetPrepareCallbacks, which shows its own toast and leaves the room for
                // 107, this class hands the whole case to the activity's static onCoinNotEnough.
                BNetMiddleEnterPrepareActivity.onCoinNotEnough(bNetMiddleEnterPrepareActivity);
            } else {
                BattleNetManager.handleError(bNetMiddleEnterPrepareActivity, errorCode);
            }
        }
    }

    @Override
    public final void onCountdown(int roomId) {
        BNetMiddleEnterPrepareActivity bNetMiddleEnterPrepareActivity = (BNetMiddleEnterPrepareActivity) this.activityRef.get();
        if (bNetMiddleEnterPrepareActivity != null) {
            BNetMiddleEnterPrepareActivity.onRoomUsersUpdated(bNetMiddleEnterPrepareActivity);
        }
    }

    @Override
    public final void onMatchStart() {
    }

    @Override
    public final void onUserLeft(PlayerStats playerStats) {
        this.activityRef.get();
        new StringBuilder("pPlayer role id:").append(playerStats.roundStatus);
    }

    @Override
    public final void onUserUpdated(PlayerStats playerStats) {
    }

    @Override
    public final void onUserInfo(PlayerStats playerStats) {
        this.activityRef.get();
    }

    @Override
    public final void onDelayChanged(int delay) {
    }

    @Override
    public final void onMatchStop() {
    }

    @Override
    public final void onRoomDelays(CalviLioRoomDelay[] delays) {
    }

    @Override
    public final void onRoomUpdate(int roomNum, int onlineNum, int maxNum) {
        BNetMiddleEnterPrepareActivity.logger.dd("onQueryRoomNum:%s,%s,%s", roomNum, onlineNum, maxNum);
        BNetMiddleEnterPrepareActivity bNetMiddleEnterPrepareActivity = (BNetMiddleEnterPrepareActivity) this.activityRef.get();
        if (bNetMiddleEnterPrepareActivity != null) {
            // Removing first ensures no earlier 2013 message stays queued alongside the outcome
            // chosen below.
            bNetMiddleEnterPrepareActivity.timerHandler.removeMessages(2013);
            // For example, roomNum 3 enters through enterGameInField, while roomNum 0 or a
            // negative value queues 2013 on timerHandler with no delay.
            if (roomNum > 0) {
                BNetMiddleEnterPrepareActivity.enterGameInField(bNetMiddleEnterPrepareActivity);
            } else {
                bNetMiddleEnterPrepareActivity.timerHandler.sendEmptyMessage(2013);
            }
        }
    }

    @Override
    public final void onPacket(Message2 message2) {
    }

    @Override
    public final void onUserJoined(PlayerStats playerStats) {
        new StringBuilder("onPlayerLeave() :").append(playerStats.userID.getValue());
        this.activityRef.get();
    }
}
