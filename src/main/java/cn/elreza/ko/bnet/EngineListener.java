/*
 * Receives CalviLio engine callbacks and forwards them into BattleNetManager, mostly through its
 * static helpers that take the manager instance. Lobby, room and game-start events update manager
 * fields such as roomId, startTime and userId. Game results either set the game state or, for the
 * current room, post a delayed player-detail request through UserInfoTask. Push payloads are
 * parsed from JSON. Room user-state snapshots are compared with the previous snapshot to pick one
 * event type, which is dispatched before a copy is stored as the next baseline. Callbacks with
 * empty bodies leave those events unhandled.
 */
package cn.elreza.ko.bnet;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import cn.elreza.emulator.download.Message2;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.support.report.Analytics;

import com.google.gson.Gson;
import com.calvilio.currency.sdk.bean.BattleFields;
import com.calvilio.engine.sdk.ICalviLioEngineListener;
import com.calvilio.engine.sdk.bean.CalviLioLoginRsp;
import com.calvilio.engine.sdk.bean.CalviLioRoom;
import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;
import com.calvilio.engine.sdk.bean.CalviLioRoomUserState;
import com.calvilio.engine.sdk.bean.CalviLioScore;
import com.calvilio.engine.sdk.protocol.CalviLioBundle;

public final class EngineListener implements ICalviLioEngineListener {
    /**
     * Most callbacks read and write this manager, but several branches go through
     * BattleNetManager.getInstance() instead. For example, onRoomDelay tests roomStatus on the
     * singleton and writes it here, so the two are treated as one object.
     */
    final BattleNetManager manager;
    /**
     * Used to report the login to analytics and passed to UserInfoTask for the delayed detail
     * request.
     */
    Context context;

    public EngineListener(BattleNetManager battleNetManager, final Context context) {
        manager = battleNetManager;

        this.context = context;
    }

    @Override
    public final void onDataReceived(int p_srcID, CalviLioBundle p_data) {
    }

    @Override
    public final void onDataReceived(int p_srcID, byte[] p_data) {
    }

    @Override
    public final void onEnterLobbyRsp(CalviLioLoginRsp loginRsp) {
        BattleNetManager.logger.dd("onEnterLobbyRsp:%d", loginRsp.rtn);
        // Lobby bookkeeping runs before the return code is handled, and the login is reported to
        // analytics whatever loginRsp.rtn holds.
        BattleNetManager.onLobbyEntered(manager);
        BattleNetManager.handleEnterLobbyResult(manager, loginRsp.rtn);
        Analytics.reportUserLogin(context, manager.gameId);
    }

    @Override
    public final void onEnterRoom(int enterRoomStatus) {
        BattleNetManager.logger.dd("onEnterRoom:%d", enterRoomStatus);
        // The engine's value is stored as the room id. onGameResult later compares it with each
        // score's roomID.
        manager.roomId = enterRoomStatus;
        BattleNetManager.getInstance().setAllowEnterInTrail(true);
    }

    @Override
    public final void onError(int errCode) {
        BattleNetManager.notifyError(manager, errCode);
    }

    @Override
    public final void onExitLobby() {
        BattleNetManager.logger.dd("onExitLobby");
        BattleNetManager.onLobbyExited(manager);
    }

    @Override
    public final void onGameOver(CalviLioScore pScore) {

    }

    @Override
    public final void onGameResult(int resultCode, CalviLioScore[] pScore, String msg) {
        BattleNetManager.logger.dd("onGameResult:" + resultCode + "  msg:" + msg);
        // 游戏结果
        if (pScore != null) {
            // This loop only logs. Null entries are not removed, so pScore[0] can still be null in
            // the room check below.
            for (int i = 0; i < pScore.length; i++) {
                if (pScore[i] == null) {
                    BattleNetManager.logger.ee("pScore[%s] is null", i);
                } else {
                    BattleNetManager.logger.dd("P:%s,a=%s,b=%s,c=%s,ext0=%s,userID:%s", i, pScore[i].a,
                        pScore[i].b, pScore[i].c, pScore[i].ext0, pScore[i].userID);
                }
            }
        }

        // A success code with no score data goes straight to game state 2. That is the same state
        // used for any result code other than 0, 1 or 2.
        if (resultCode == 0 && pScore == null) {
            // 更新游戏状态
            BattleNetManager.updateGameState(BattleNetManager.getInstance(), 2);

        } else if (resultCode == 0) {
            // 如果是当前房间，更新玩家游戏结果
            if ((manager.isInRoom() && (pScore[0] == null
                || (pScore[0].roomID == 0 || pScore[0].roomID == manager.roomId)))) {
                // Scores apply only while in a room, and only when the first score is null, has
                // roomID 0 or matches manager.roomId. For example, roomId 7 with pScore[0].roomID
                // 9 is ignored.
                BattleNetManager.getInstance().updateScores(pScore);
                SparseArray<PlayerStats> playerInfos = BattleNetManager.getInstance().playerInfos;
                if (playerInfos != null && pScore != null) {
                    int sourceCount = playerInfos.size();
                    int desCount = pScore.length;
                    PlayerStats currentPlayer = BattleNetManager.getInstance().currentPlayer;
                    // The array is sized to the score count, not the player count. Players past
                    // desCount are skipped, and slots with no player or no userID stay null.
                    Integer[] userIds = new Integer[desCount];
                    for (int i = 0; i < sourceCount; i++) {
                        // 玩家数可能多于结算数据，避免数组越界
                        if (i < desCount) {
                            final PlayerStats player = playerInfos.valueAt(i);
                            if (player != null && player.userID != null) {
                                userIds[i] = player.userID.getValue();
                            }
                        }
                    }
                    // 加入上次离开的玩家
                    if (currentPlayer != null && sourceCount < desCount && currentPlayer.userID != null) {
                        // Only when scores outnumber known players does the first free slot take
                        // currentPlayer's id. With 2 players and 3 scores it fills index 2; with 3
                        // of each it is left out.
                        userIds[sourceCount] = currentPlayer.userID.getValue();
                    }
                    // The no-argument Handler binds to the calling thread's Looper, so this
                    // callback must arrive on a Looper thread. The detail request then runs 800 ms
                    // later.
                    Handler handler = new Handler();
                    handler.postDelayed(new UserInfoTask(this, userIds), 800);
                }
            }
        } else if (resultCode == 1) {
            // Result codes 1 and 2 are passed through unchanged as the game state.
            BattleNetManager.updateGameState(BattleNetManager.getInstance(), resultCode);
        } else if (resultCode == 2) {
            BattleNetManager.updateGameState(BattleNetManager.getInstance(), resultCode);
        } else {
            BattleNetManager.updateGameState(BattleNetManager.getInstance(), 2);
        }
    }

    @Override
    public final void onGameStart(long p_startTime) {
        BattleNetManager.logger.dd("onGameStart:%d", p_startTime);
        manager.setBattleStarted();
        manager.startTime = p_startTime;
        manager.setStartTime(p_startTime);
    }

    @Override
    public final void onGetBattleFieldsResponse(int rtn, BattleFields[] battleFields, String errMsg) {
    }

    @Override
    public final void onQueryRoomNum(int resultCode, int intervalTime, int roomNum) {
        BattleNetManager.logger.dd("onQueryRoomNum:%s,%s,%s", resultCode, intervalTime, roomNum);
        BattleNetManager.onRoomNumQueried(BattleNetManager.getInstance(), resultCode, intervalTime, roomNum);
    }

    @Override
    public final void onRecvPush(int seqID, byte[] p_data) {

        // The bytes are decoded with the platform default charset. Gson throws if the text is not
        // valid JSON, in which case nothing is forwarded.
        final String json = new String(p_data);
        BattleNetManager.logger.dd("onRecvPush :" + json + "  length:" + json.length());
        Message2 message = new Gson().fromJson(json, Message2.class);

        BattleNetManager.onPushReceived(manager, message);

    }

    @Override
    public final void onRoomDelay(CalviLioRoomDelay[] userDelays) {
        // A null array throws here, before any state changes.
        for (int i = 0; i < userDelays.length; i++) {
            BattleNetManager.logger.dd("onRoomDelay():%d ping: %s", i, userDelays[i].ping);
        }
        // roomStatus is set from getMaxPing only while it is still 0. Once it holds another value,
        // later delay reports leave it alone, while the ping update below runs every time.
        if (BattleNetManager.getInstance().roomStatus == 0) {
            // 计算所有玩家的网络质量
            int roomStatus = BattleNetManager.getMaxPing(userDelays);
            manager.roomStatus = roomStatus;
        }
        // 更新ping值
        BattleNetManager.onRoomDelayUpdated(manager, userDelays);
    }

    @Override
    public final void onRoomDetailChanged(CalviLioRoom roomDetail) {
    }

    @Override
    public final void onRoomListChanged(int rtn, int index, CalviLioRoom room) {

    }

    @Override
    public final void onRoomMasterChanged(int newMasterId) {
        // UserInfoCallback compares players against manager.userId to mark them online, so this id
        // drives those flags.
        manager.userId = newMasterId;
        // If stats exist for the new master, they are marked online and stored again. The manager
        // is notified even when none exist.
        final PlayerStats player = manager.getPlayerInfo(newMasterId);
        if (player != null) {
            player.online = true;
            BattleNetManager.getInstance().putPlayerInfo(newMasterId, player);
        }
        BattleNetManager.onRoomMasterUpdated(manager);
    }

    @Override
    public final void onRoomUsersChanged(CalviLioRoomUserState[] newUserStates) {
        // Returns before the diff when not in a room, so the stored snapshot is not replaced.
        BattleNetManager.logger.dd("onRoomUsersChanged: %s", newUserStates.length);
        if (!BattleNetManager.getInstance().isInRoom()) {
            return;
        }

        // evt selects one handler below: -1 no change, 0 first snapshot, 1 more users, 2 fewer
        // users, 3 ready, 4 unready, 5 role change.
        int evt = -1; // STATES_NO_CHANGE
        // 忽略客户端重复发出的相同Push
        if (!CalviLioRoomUserState.isSame(newUserStates, manager.roomUserStates)) {
            for (int i = 0; i < newUserStates.length; i++) {
                CalviLioRoomUserState state = newUserStates[i];

                BattleNetManager.logger.dd("user_id:%s  role_id:%s  state:%s", state.user_id, state.role_id, state.state);
            }

            // When there is no previous snapshot, any update that differs is treated as
            // initialization. After that, a change in count alone decides join or leave, whatever
            // the states say.
            int oldLength = manager.roomUserStates == null ? 0 : manager.roomUserStates.length;
            if (oldLength == 0) {
                evt = 0;
            } else if (newUserStates.length > oldLength) {
                evt = 1;
            } else if (newUserStates.length < oldLength) {
                evt = 2;
            } else if (oldLength == newUserStates.length) {
                // Equal-size snapshots are compared entry by entry; identical arrays were already
                // filtered out by isSame.
                int changed = -1;
                A:
                for (int i = 0; i < manager.roomUserStates.length; i++) {
                    // 其他玩家切换了角色，结束检测
                    for (int j = 0; j < manager.roomUserStates.length; j++) {
                        // A role change is matched by user_id across all entries. It counts only
                        // when the room had more than one user and only for users other than my
                        // own battle player, so getMyBattlePlayer must return a player with a
                        // userID here.
                        if (manager.roomUserStates[i].user_id == newUserStates[j].user_id
                            && manager.roomUserStates[i].role_id != newUserStates[j].role_id && oldLength > 1
                            && manager.getMyBattlePlayer().userID.getValue() != manager.roomUserStates[i].user_id) {
                            changed = 5;
                            break;
                        }
                    }
                    if (changed == 5) {
                        break A;
                    } else {
                        // State changes compare the same index in both arrays, so each user is
                        // expected to keep its slot. The last changed slot decides: slot 0 turning
                        // ready (1) and then slot 2 turning unready (0) gives 4.
                        if (manager.roomUserStates[i].state != newUserStates[i].state) {
                            // 状态不一样，以最后一个变化为准
                            if (newUserStates[i].state == 0) {
                                changed = 4;
                            }
                            if (newUserStates[i].state == 1) {
                                changed = 3;
                            }
                            if (newUserStates[i].state == 2) {
                                // State 2 for my own user, while inFieldTrail is set and
                                // roundStatus is 0, starts the battle locally. roundStatus takes
                                // the role id, player states are updated early, the stored
                                // startTime is reapplied, and the scan ends with evt -1 so no
                                // event fires.
                                if (manager.inFieldTrail) {
                                    PlayerStats me = manager.getMyBattlePlayer();
                                    // 收到房间ready状态，强行设置开始
                                    if (manager.inFieldTrail
                                        && me.userID.getValue() == newUserStates[i].user_id) {
                                        if (me.roundStatus == 0) {
                                            me.roundStatus = newUserStates[i].role_id;
                                            manager.setBattleStarted();
                                            // 提前本地更新userStates
                                            BattleNetManager.getInstance().updatePlayerStates(newUserStates);
                                            manager.setStartTime(manager.startTime);
                                            changed = -1;
                                            break A;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                evt = changed;
            }
        }

        BattleNetManager.logger.dd("onRoomUsersChanged state:%s", evt);
        // 根据变化类型，用回调函数通知业务层
        switch (evt) {
            case -1:
                BattleNetManager.logger.dd("STATES_NO_CHANGE");
                break;

            case 0: {
                // 初始化
                BattleNetManager.onPlayersInitialized(manager, newUserStates);
                break;
            }
            case 1: {
                // 新进玩家
                BattleNetManager.onPlayerJoined(manager, newUserStates);
                break;
            }
            case 2: {
                // 玩家离开
                CalviLioRoomUserState state = BattleNetManager.findMissingPlayer(newUserStates);
                manager.updatePlayerStates(newUserStates);
                BattleNetManager.getInstance().playersJoinPending = false;
                // 通知业务层
                if (state != null) {
                    BattleNetManager.onPlayerLeft(manager, state);
                }
                break;
            }
            case 3: {
                // 玩家准备
                CalviLioRoomUserState state = manager.findReadyPlayer(newUserStates);
                // 通知业务层
                if (state != null) {
                    BattleNetManager.onPlayerReady(manager, state);
                }
                break;
            }
            case 4: {
                // 玩家取消准备
                CalviLioRoomUserState state = manager.findReadyPlayer(newUserStates);
                // 通知业务层
                if (state != null) {
                    BattleNetManager.onPlayerUnready(manager, state);
                }

                break;
            }
            case 5: {
                // 玩家切换角色
                final CalviLioRoomUserState player = BattleNetManager.findRoleChangedState(newUserStates);
                // 通知业务层
                BattleNetManager.getInstance().updatePlayerStates(newUserStates); // 更新state
                BattleNetManager.onPlayerRoleChanged(manager, player);

                break;
            }
            default:
                break;
        }

        // 更新userStates
        manager.roomUserStates = new CalviLioRoomUserState[newUserStates.length];
        System.arraycopy(newUserStates, 0, manager.roomUserStates, 0, newUserStates.length);
    }
}
