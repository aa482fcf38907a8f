/*
 * Relays battle-net room events to the prepare screen it was built for, and holds that screen only
 * weakly, so every step that touches the screen is skipped once the reference is cleared. Retry
 * errors can leave the room, finish the screen, or pass the code to BattleNetManager.handleError.
 * A countdown records the matched room and cancels pending message 2000. User info drives the
 * ready handshake, and the battle is scheduled once the manager reports everyone ready with
 * exactly two players. Several callbacks ignore their event.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.util.SparseArray;

import cn.elreza.emulator.download.Message2;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.callback.RoomCallback;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.util.ToastUtils;

import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;

import java.lang.ref.WeakReference;

public final class BNetPrepareCallbacks implements RoomCallback {
    /**
     * Weak reference: once the activity has been collected, get() returns null and each handler
     * below skips its screen work.
     */
    private WeakReference<BNetPrepareActivity> activityRef;

    public BNetPrepareCallbacks(BNetPrepareActivity bNetPrepareActivity) {
        this.activityRef = new WeakReference(bNetPrepareActivity);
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
        BNetPrepareActivity.logger.ee("pErrorCode: %s", errorCode);
        // This check runs before the activity null check, so code -4 leaves the room even when the
        // screen is already gone.
        if (errorCode == -4) {
            BattleNetManager.getInstance().exitRoom();
        }
        BNetPrepareActivity bNetPrepareActivity = (BNetPrepareActivity) this.activityRef.get();
        if (bNetPrepareActivity != null) {
            // Code 107 shows a toast, leaves the room and finishes the screen. Code 1606 goes
            // through handleError and then releases the activity's listener and handler. Any other
            // code only goes through handleError.
            if (errorCode == 107) {
                ToastUtils.showToast(bNetPrepareActivity, "\u91d1\u5e01\u4e0d\u8db3\uff01");
                BattleNetManager.getInstance().exitRoom();
                bNetPrepareActivity.finish();
            } else if (errorCode == 1606) {
                BattleNetManager.handleError(bNetPrepareActivity, errorCode);
                bNetPrepareActivity.releaseListenerAndHandler();
            } else {
                BattleNetManager.handleError(bNetPrepareActivity, errorCode);
            }
        }
    }

    @Override
    public final void onCountdown(int roomId) {
        BNetPrepareActivity bNetPrepareActivity = (BNetPrepareActivity) this.activityRef.get();
        if (bNetPrepareActivity != null) {
            // For roomId -1 the method only logs, so matchedRoomId keeps its old value and any
            // queued 2000 message stays in place.
            if (roomId == -1) {
                BNetPrepareActivity.logger.e("Enter room failed.");
                return;
            }
            bNetPrepareActivity.matchedRoomId = roomId;
            // Cancels the queued 2000 message, which BNetPrepareHandler would route to
            // onEnterRoomTimeout, because a room id has now arrived.
            bNetPrepareActivity.handler.removeMessages(2000);
            bNetPrepareActivity.onRoomPlayersUpdated();
        }
    }

    @Override
    public final void onMatchStart() {
    }

    @Override
    public final void onUserInfo(PlayerStats playerStats) {
        BNetPrepareActivity.logger.dd("onPlayerReady():%s", playerStats.userID.getValue());
        BNetPrepareActivity bNetPrepareActivity = (BNetPrepareActivity) this.activityRef.get();
        if (bNetPrepareActivity != null) {
            PlayerStats myBattlePlayer = BattleNetManager.getInstance().getMyBattlePlayer();
            // When another player's info arrives and the local player is online, the local
            // player's stats are applied first and the incoming stats second.
            if (myBattlePlayer != null && myBattlePlayer.online && !playerStats.isMe) {
                bNetPrepareActivity.onConfigEvent(myBattlePlayer);
            }
            bNetPrepareActivity.onConfigEvent(playerStats);
            // While the local player's ready flag is false, each info event sends game ready
            // again.
            if (myBattlePlayer != null && !myBattlePlayer.ready) {
                BattleNetManager.getInstance().sendGameReady();
            }
            SparseArray<PlayerStats> onlinePlayers = BattleNetManager.getInstance().playerInfos;
            boolean isAllReady = BattleNetManager.getInstance().isAllReady();
            new StringBuilder("isAllReadyed:").append(isAllReady).append(" players.size()").append(onlinePlayers.size());
            // Scheduling needs both conditions. For example, two players with one not ready, or
            // three players all ready, schedules nothing.
            if (isAllReady && 2 == onlinePlayers.size()) {
                bNetPrepareActivity.scheduleBattleStart();
            }
        }
    }

    @Override
    public final void onUserUpdated(PlayerStats playerStats) {
    }

    @Override
    public final void onUserJoined(PlayerStats playerStats) {
        BNetPrepareActivity bNetPrepareActivity = (BNetPrepareActivity) this.activityRef.get();
        if (bNetPrepareActivity != null) {
            SparseArray<PlayerStats> onlinePlayers = BattleNetManager.getInstance().playerInfos;
            bNetPrepareActivity.handler.removeCallbacks(null);
            int size = onlinePlayers.size();
            // The joined player is passed on only when the manager holds exactly two players.
            if (size == 2) {
                bNetPrepareActivity.onPlayerInfoReceived(playerStats);
            }
        }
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
    }

    @Override
    public final void onPacket(Message2 message2) {
    }

    @Override
    public final void onUserLeft(PlayerStats playerStats) {
        BNetPrepareActivity.logger.dd("onPlayerReady: %s", playerStats.userID.getValue());
        BNetPrepareActivity bNetPrepareActivity = (BNetPrepareActivity) this.activityRef.get();
        if (bNetPrepareActivity != null) {
            // No isMe check is made, so any reported departure triggers onPlayerExit.
            bNetPrepareActivity.onPlayerExit();
        }
    }
}
