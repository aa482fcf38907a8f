/*
 * Receives battle-room callbacks and forwards each one to the base battle activity, which it
 * reaches only through a weak reference. Each forwarding callback first reads the reference and
 * does nothing once the activity is gone. onPacket does most of the work: it decides whether any
 * opponent's SDK version can handle chat, warns with a red danmaku when none can, then sends text
 * messages to white danmaku and voice messages to the audio session queue, reporting each kind.
 * The countdown, match start, match stop and onError callbacks do nothing.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.util.SparseArray;

import cn.elreza.emulator.download.Message2;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.callback.RoomCallback;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.core.R;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.EventTracker;
import cn.elreza.ko.tv.data.AudioSessionManager;

import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;

import java.lang.ref.WeakReference;

final class BattleRoomListener implements RoomCallback {

    /**
     * Weak so this listener does not keep the activity reachable; get() returns null after the
     * activity is collected, and the callbacks check for that.
     */
    private WeakReference<FbaBNetBaseActivity> activityRef;

    public BattleRoomListener(FbaBNetBaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onCountdown(int seconds) {

    }

    @Override
    public void onMatchStart() {
    }

    @Override
    public void onMatchStop() {

    }

    @Override
    public void onTimeout(long roomId) {
        FbaBNetBaseActivity.log.dd("onGameStart:%d", roomId);
        // A room timeout hands off to onPlayerReady. The room id is only logged.
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            activity.onPlayerReady();
        }
    }

    @Override
    public void onUserJoined(PlayerStats userInfo) {
        new StringBuilder("onPlayersJoin:").append(userInfo);
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            // The player count and the join cue are updated only after the battle has started;
            // before that, only onPlayerJoined is called.
            if (BattleNetManager.getInstance().isBattleStarted()) {
                activity.updatePlayerCount();
                activity.showSwitchCue(0,
                        activity.getString(R.string.ko_message_player_in, userInfo.nickName));
            }
            activity.onPlayerJoined(userInfo);
        }
    }

    @Override
    public void onUserLeft(PlayerStats userInfo) {
        FbaBNetBaseActivity.log.ii("onPlayerLeave():%s", userInfo.userID.getValue());
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity && userInfo != null) {
            activity.updatePlayerCount();
            // A roundStatus of 0 selects the "player out" text; any other value selects the
            // "player exit" text.
            if (userInfo.roundStatus == 0) {
                activity.showSwitchCue(0,
                        activity.getString(R.string.ko_message_player_out, userInfo.nickName));
            } else {
                activity.showSwitchCue(0,
                        activity.getString(R.string.ko_bnet_player_exit, userInfo.nickName));
            }
            // onPlayerLeft runs only after the count and the cue have been updated.
            activity.onPlayerLeft(userInfo);
        }
    }

    @Override
    public void onPacket(Message2 message) {
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            // The shared player table is read by position through valueAt, so its keys do not
            // matter to the loop below.
            SparseArray<PlayerStats> array = BattleNetManager.getInstance().playerInfos;
            boolean supported = true;
            // With one entry or none, chat counts as supported and no versions are checked.
            // Example: own entry at 6 and opponents at 4 and 5 gives true when the loop reaches
            // the opponent at 5. If both opponents are at 4, the result stays false, because the
            // own entry is skipped through isMe.
            if (array.size() > 1) {
                // 至少要有一个对手的版本支持消息
                supported = false;
                for (int i = 0; i < array.size(); i++) {
                    PlayerStats playerStats = array.valueAt(i);
                    if (playerStats.sdkVersion >= 5 && !playerStats.isMe) {
                        supported = true;
                        break;
                    }
                }
            }
            // When chat is not supported, every incoming packet shows the red tip and reports
            // MsgNotSupportByOpponent for the current game id.
            if (!supported) {
                Message2 message2 = new Message2();
                message2.userID = 1000;
                message2.text = activity.getString(R.string.ko_verison_not_support);
                String tip = activity.getString(R.string.ko_wechat_vs_tip) + ":" + activity.getString(R.string.ko_verison_not_support);
                FbaBNetBaseActivity.addRedDanmaku(activity, tip);
                StatReporter.report(activity, EventTracker.report(activity, "MsgNotSupportByOpponent", activity.gameInfo.id));
            }
            // Text and voice handling is skipped entirely until the audio session manager is
            // initialized, but the support check and warning above still run.
            if (AudioSessionManager.getInstance().initialized) {
                // A null text becomes an empty string, so the "nickname:text" string built below
                // never contains the word null.
                if (message.text == null) {
                    message.text = "";
                }
                // equals is called on msgType itself, so msgType must be non-null; types other
                // than text and voice are ignored.
                if (message.msgType.equals("text")) {
                    // Text becomes a danmaku only when autoPlay is on and chat is supported. The
                    // ReceiveTextEvent report is sent either way.
                    if (AudioSessionManager.getInstance().autoPlay) {
                        // The sender must be found by userID, because its nickName is read for the
                        // danmaku prefix.
                        PlayerStats player = BattleNetManager.getInstance().getPlayerInfo(message.userID);
                        if (supported) {
                            String msgStr = new StringBuffer().append(player.nickName).append(":").append(message.text).toString();
                            FbaBNetBaseActivity.addWhiteDanmaku(activity, msgStr);
                        }
                    }
                    StatReporter.report(activity, EventTracker.report(activity, "ReceiveTextEvent", activity.gameInfo.id));

                } else if (message.msgType.equals("voice")) {
                    // A voice message is queued and playThread.run() is called only when
                    // loopEnabled is on; ReceiveVoiceEvent is reported either way.
                    if (AudioSessionManager.getInstance().loopEnabled) {
                        AudioSessionManager manager = AudioSessionManager.getInstance();
                        manager.queue.add(message);
                        manager.playThread.run();
                    }
                    StatReporter.report(activity, EventTracker.report(activity, "ReceiveVoiceEvent", activity.gameInfo.id));
                }
            }

        }
    }

    @Override
    public void onUserInfo(PlayerStats userInfo) {
        FbaBNetBaseActivity.log.dd("onPlayerReady():%s", userInfo.userID.getValue());
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            activity.onPlayerUpdated(userInfo);
        }
    }

    @Override
    public void onRoomDelays(CalviLioRoomDelay[] s) {
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            // The per-room delay array is passed unchanged to updateSignalIcons.
            activity.updateSignalIcons(s);
        }
    }

    @Override
    public void onRoomUpdate(int type, int uid, int status) {
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            // Only the type argument is forwarded; uid and status are not used.
            activity.onPlayerRemoved(type);
        }
    }

    @Override
    public void onRetry(int e) {
        FbaBNetBaseActivity.log.ww("onError: %d", e);
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            // Retry codes are logged as a warning and then handed to onRoomError.
            activity.onRoomError(e);
        }
    }

    @Override
    public void onDelayChanged(int delay) {
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            // A delay change triggers requestBattle with the new delay value.
            activity.requestBattle(delay);
        }
    }

    @Override
    public void onError(int e) {
    }

    @Override
    public void onUserUpdated(PlayerStats userInfo) {
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            activity.onPlayerStateChanged(userInfo);
        }
    }
}
