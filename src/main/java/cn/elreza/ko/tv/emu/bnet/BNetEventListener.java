/*
 * Receives battle-room callbacks and forwards them to the stage-mode prepare activity, which is
 * held only weakly, so each callback does nothing once that activity has been collected.
 * Countdown, user join, leave and update events and the timeout drive the activity's player list
 * and game launch. Retry errors go either to the coin handling or to the shared error handling,
 * and code 1606 also tears the room down. Several callbacks have empty bodies.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.util.SparseArray;

import cn.elreza.emulator.download.Message2;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.callback.RoomCallback;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;

import java.lang.ref.WeakReference;

/**
 * 对战事件处理
 */
public final class BNetEventListener implements RoomCallback {
    /**
     * Weak so a pending room callback cannot keep a finished activity in memory; every callback
     * reads it once and skips all work when it is null.
     */
    private WeakReference<BNetStageModePrepareActivity> activityRef;

    public BNetEventListener(BNetStageModePrepareActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onMatchStart() {
    }

    @Override
    public final void onMatchStop() {
    }

    @Override
    public final void onCountdown(int countdown) {
        BNetStageModePrepareActivity activity = this.activityRef.get();
        if (activity != null) {
            // Any countdown value, including zero, is treated as the room having been entered; the
            // value itself is not used.
            BNetStageModePrepareActivity.onEnterRoomSuccess(activity);
        }
    }

    @Override
    public final void onRetry(int error) {
        BNetStageModePrepareActivity activity = this.activityRef.get();
        if (activity != null) {
            // Error 107 goes to onCoinNotEnough alone, without BattleNetManager.handleError.
            if (error == 107) {
                BNetStageModePrepareActivity.onCoinNotEnough(activity);
            } else if (error == 1606) {
                // For 1606 the shared error handling runs first. Then every queued message and
                // callback on uiHandler is removed, so nothing delayed, such as the 3007 posted by
                // the start click, runs after the room is left and the activity finishes.
                BattleNetManager.handleError(activity, error);
                activity.uiHandler.removeCallbacksAndMessages(null);
                activity.leaveRoom();
                activity.finish();
            } else {
                // Every other code only goes through the shared error handling, and the activity
                // stays in the room.
                BattleNetManager.handleError(activity, error);
            }
        }
    }

    @Override
    public final void onError(int retry) {
    }

    /**
     * Cancels the pending 3007 message posted by the start click so it cannot fire later, then
     * hides loading and opens the battle screen.
     */
    @Override
    public final void onTimeout(long timeout) {
        BNetStageModePrepareActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.uiHandler.removeMessages(3007);
            activity.hideLoading();
            activity.launchBattleGame();
        }
    }

    @Override
    public final void onUserInfo(PlayerStats player) {
        BNetStageModePrepareActivity activity = this.activityRef.get();
        if (activity != null) {
            // The ready signal is sent only while this player's ready flag is still false, so
            // repeated user-info events do not resend it. The player list is refreshed either way.
            if (!BattleNetManager.getInstance().getMyBattlePlayer().ready) {
                BattleNetManager.getInstance();
                BattleNetManager.sendGameReady();
            }
            activity.refreshPlayers();
        }
    }

    @Override
    public final void onRoomUpdate(int oMaxPlayer, int oMaxViewer, int newMaxPlayer) {
    }

    @Override
    public final void onRoomDelays(CalviLioRoomDelay[] delays) {
    }

    @Override
    public final void onUserJoined(PlayerStats player) {
        BNetStageModePrepareActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.refreshPlayers();
        }
    }

    @Override
    public final void onUserLeft(PlayerStats player) {
        new StringBuilder("onPlayerLeave() :").append(player.userID.getValue());
        BNetStageModePrepareActivity activity = this.activityRef.get();
        if (activity != null) {
            // Leaving by this player shows no toast. Another player's leaving shows a toast with
            // that player's nickname, and the list is refreshed in both cases.
            if (player != null && !player.isMe) {
                SparseArray<PlayerStats> playerInfos = BattleNetManager.getInstance().playerInfos;
                if (activity.gameStarting) {
                    playerInfos.size();
                }
                ToastUtils.showToast(activity, R.string.ko_bnet_player_leave, player.nickName);
            }
            activity.refreshPlayers();
        }
    }

    @Override
    public final void onUserUpdated(PlayerStats player) {
        BNetStageModePrepareActivity activity = this.activityRef.get();
        new StringBuilder("pPlayer role id:").append(player.roundStatus);
        if (activity != null) {
            // roundStatus is used as a 1-based seat number: roundStatus 2 updates playerItems[1].
            // A value of 0, or one above the array length, throws ArrayIndexOutOfBoundsException.
            activity.playerItems[player.roundStatus - 1].setReady(player.ready);
        }
    }

    @Override
    public final void onDelayChanged(int selfDelay) {
    }

    @Override
    public final void onPacket(Message2 packet) {
    }
}
