/*
 * Handles a player-detail response in one of two ways, depending on whether room states were
 * given. With a non-null states array, each returned player is merged with its matching room user
 * state (role, ready, auto and grade, online and self flags) and stored in BattleNetManager; mode
 * 0 then reports the room users loaded, and mode 1 reports the newly joined player. With null
 * states, as UserInfoTask passes, players take roundStatus from existing data, and the game state
 * is set to 0.
 */
package cn.elreza.ko.bnet;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.net.Response;

import com.calvilio.engine.sdk.bean.CalviLioRoomUserState;

public final class UserInfoCallback extends UserInfoRequestCallback {
    private int mode = 0;
    private CalviLioRoomUserState[] states;

    public UserInfoCallback(CalviLioRoomUserState[] states, final int mode) {
        this.states = states;
        this.mode = mode;
    }

    @Override
    public final void onRequestError(int errorCode, String errMsg) {
        super.onRequestError(errorCode, errMsg);
    }

    @Override
    public final void onResponse(Response<PlayerStats[]> resp) {
        if (resp == null || resp.data == null) {
            return;
        }
        BattleNetManager.logger.dd("OnRequestUsersCallback onResponseSucceed:" + resp.dataJson.toString());

        if (this.states != null) {
            // The manager's current snapshot replaces the constructor's array when one exists, so
            // the merge uses the newest room state. The constructor array still decides which
            // branch runs.
            if (BattleNetManager.getInstance().roomUserStates != null) {
                states = BattleNetManager.getInstance().roomUserStates;
            }

            PlayerStats lastExitPlayer = null;
            for (PlayerStats player : resp.data) {
                // Each player is compared with every state by user_id. Every returned player needs
                // a userID, because the mode-1 check and putPlayerInfo below read it
                // unconditionally.
                for (int i = 0; i < (states == null ? 0 : states.length); i++) {
                    final CalviLioRoomUserState state = states[i];
                    if (player.userID != null && state.user_id == player.userID.getValue()) {
                        player.roundStatus = state.role_id;
                        // ready is only ever set to true here, so a state other than 1 leaves any
                        // earlier value in place.
                        if (state.state == 1) {
                            player.ready = true;
                        }
                        // Any auto user sets playersJoinPending for the room; EngineListener
                        // clears it when a player leaves.
                        if (state.is_auto == 1) {
                            player.finished = true;
                            player.level = state.grade;
                            BattleNetManager.getInstance().playersJoinPending = true;
                        } else {
                            player.finished = false;
                            player.level = 0;
                        }
                        if (player.userID.getValue() == BattleNetManager.getInstance().userId) {
                            player.online = true;
                        }

                        // 通过本地缓存的账号信息判断是否是我自己
                        BnetUserManager self = BnetUserManager.loadCachedAccount();
                        if (self.getLoginUserId() == state.user_id) {
                            player.isMe = true;
                            player.buildProductCounts();
                        }
                    }
                }
                // 记录新加入的玩家
                if(mode == 1 &&
                    BattleNetManager.getInstance().playerInfos.get(player.userID.getValue()) == null) {
                    // In mode 1, a player not yet in playerInfos counts as the new arrival. The
                    // check runs before putPlayerInfo; if several are new the last one wins, and
                    // if none is new, null is reported.
                    lastExitPlayer = player;
                }
                BattleNetManager.getInstance().putPlayerInfo(player.userID.getValue(), player);
            }
            boolean _mode = mode == 0;
            if (_mode) {
                // Both modes refresh player states from the manager's snapshot before notifying.
                BattleNetManager.getInstance().updatePlayerStates(BattleNetManager.getInstance().roomUserStates);
                BattleNetManager.onRoomUsersLoaded(BattleNetManager.getInstance(), BattleNetManager.getInstance()
                    .roomId);

            }
            if(mode == 1) { // push新人加入才会执行，其他的不会执行
                BattleNetManager.getInstance().updatePlayerStates(BattleNetManager.getInstance().roomUserStates);
                BattleNetManager.onNewPlayerJoined(BattleNetManager.getInstance(), lastExitPlayer);
            }
        } else {

            // Without states, roundStatus is taken from existing data in a fixed order. My own
            // battle player's value is applied first, and a stored entry for the same id overrides
            // it, so when both exist the stored entry wins.
            PlayerStats myPlayerStats = BattleNetManager.getInstance().getMyBattlePlayer();
            for (int i = 0; i < resp.data.length; i++) {
                PlayerStats playerStats = resp.data[i];
                PlayerStats oldPlayerStats = BattleNetManager.getInstance().getPlayerInfo(
                    playerStats.userID.getValue());
                if (playerStats.userID.getValue() == BattleNetManager.getInstance().userId) {
                    playerStats.online = true;
                }

                if (myPlayerStats != null
                    && playerStats.userID.getValue() == myPlayerStats.userID.getValue()) {
                    playerStats.roundStatus = myPlayerStats.roundStatus;
                    playerStats.isMe = true;
                    playerStats.buildProductCounts();
                }
                // 获取上次Exit的玩家信息
                PlayerStats lastExitPlayer = BattleNetManager.getInstance().currentPlayer;
                // A known id replaces its stored entry. An unknown id is not stored; when
                // currentPlayer exists, it takes that player's roundStatus and becomes the new
                // currentPlayer.
                if (oldPlayerStats != null) { // The same account player！！！
                    playerStats.roundStatus = oldPlayerStats.roundStatus;
                    BattleNetManager.getInstance().putPlayerInfo(playerStats.userID.getValue(), playerStats);
                } else {
                    if (lastExitPlayer != null) {
                        playerStats.roundStatus = lastExitPlayer.roundStatus;
                        // 更新lastExitPlayer为最新的currentPlayer
                        BattleNetManager.getInstance().currentPlayer = playerStats;
                    } else {
                        BattleNetManager.logger.e("lastExitPlayer = null !!!");
                    }
                }
            }

            // Game state 0 is set once after the loop, even when the array is empty.
            BattleNetManager.updateGameState(BattleNetManager.getInstance(), 0);
        }
    }

    @Override
    public final void onResponseFailure(Response<PlayerStats[]> resp) {
        super.onResponseFailure(resp);

        BattleNetManager.logger.dd("OnRequestUsersCallback onResponseSucceed:" + resp.rawJson);

    }

}
