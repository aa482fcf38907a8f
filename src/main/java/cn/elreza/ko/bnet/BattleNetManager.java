/*
 * Holds one shared state for the battle network: the lobby flag, the current room, its seat
 * states, its players and their scores. Public methods pass lobby, room and game actions on to the
 * CalviLioEngine singleton. Package-level static handlers take the engine's results, update the
 * shared fields and send each event to every RoomCallback in a snapshot of the listeners.
 * clearRoom wipes the room state before every enter, change or exit, so each new room starts
 * empty. Player details are fetched over HTTP with the user ids from each seat-state array. Only
 * the listener list is locked; the other fields are plain and unsynchronized.
 */
package cn.elreza.ko.bnet;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import cn.elreza.emulator.download.Message2;
import cn.elreza.ko.bnet.callback.RoomCallback;
import cn.elreza.ko.bnet.model.PlayerRoundScore;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.ProductUsage;
import cn.elreza.ko.bnet.request.Wc3Request;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.util.ToastUtils;

import com.calvilio.currency.sdk.bean.BattleFields;
import com.calvilio.engine.sdk.CalviLioEngine;
import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;
import com.calvilio.engine.sdk.bean.CalviLioRoomUserState;
import com.calvilio.engine.sdk.bean.CalviLioScore;

import java.util.ArrayList;
import java.util.List;

/**
 * 对战网络管理：大厅、房间、玩家与积分状态，介于CalviLioEngine与对战界面之间。
 * 界面通过RoomCallback接收事件：onError=进入大厅结果(200成功), onRetry=错误码, onCountdown=进入房间(房间号,-1失败),
 * onTimeout=游戏开始, onRoomUpdate=房间数查询结果, onUserJoined/onUserLeft=玩家进入/离开, onUserInfo=玩家准备,
 * onUserUpdated=玩家取消准备或换位, onDelayChanged=游戏状态(0结果已到,1无效,2失败), onRoomDelays=延时, onPacket=推送,
 * onMatchStop=已退出大厅。
 */
public final class BattleNetManager {

    public static final Logger logger = Logger.getLogger(BattleNetManager.class);

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static BattleNetManager instance;

    /**
     * Application context stored by connect and used for the player-detail HTTP requests; it stays
     * null until connect has run.
     */
    public Context context;
    public EngineListener engineListener;

    public boolean isEnteringRoom;
    public boolean enteringGame;
    public boolean matchStarted;
    public boolean inFieldTrail;
    public boolean playersJoinPending;

    public int gameId;
    public int roomId;
    /** 房主ID */
    public int userId;
    /** 房间内最大延时 */
    public int roomStatus;
    public int currentPlayerIndex;
    public long startTime;

    /**
     * Last seat-state array taken from the engine, used as the baseline that the find*Player
     * methods compare against; null after clearRoom.
     */
    public CalviLioRoomUserState[] roomUserStates;
    /** 房间内玩家，按用户ID */
    public SparseArray<PlayerStats> playerInfos = new SparseArray<PlayerStats>();
    /**
     * Both this field and leftPlayer are set by onPlayerLeft to the player who just left.
     */
    public PlayerStats currentPlayer;
    public PlayerStats leftPlayer;
    /**
     * roundScores and scoreByUser are always replaced together by setScores, and clearRoom does
     * not reset them.
     */
    public PlayerRoundScore[] roundScores;
    public SparseArray<PlayerRoundScore> scoreByUser = new SparseArray<PlayerRoundScore>();
    /**
     * While this is null, isFreeBattle returns true and isInField returns false.
     */
    public BattleFields battleFields;
    /**
     * Added to every snapshot even when it is not registered, so it gets all events; it appears
     * only once if it is also registered.
     */
    public RoomCallback enterRoomCallback;

    /**
     * Guarded by its own monitor in registerListener, unregisterListener and snapshot.
     */
    private final List<RoomCallback> listeners = new ArrayList<RoomCallback>();
    /**
     * Running total of each user's score.a from updateScores; a missing key reads as 0, and the
     * table is emptied by clearRoom and by clearCounts.
     */
    private final SparseIntArray winCounts = new SparseIntArray();
    /**
     * True only after an enter-lobby result of 200; it is cleared by exitLobby, by onLobbyExited
     * and by a 201 result.
     */
    private boolean lobbyEntered;
    private boolean battleStarted;
    /**
     * Defaults to true and is sent to the engine again by syncRoomState.
     */
    private boolean allowEnterInTrail = true;

    public static synchronized BattleNetManager getInstance() {
        if (instance == null) {
            instance = new BattleNetManager();
        }
        return instance;
    }

    // ======================= 大厅 =======================

    /**
     * 连接对战网：请求场馆列表并登录游戏大厅
     */
    public static void connect(Context context, int gameId) {
        // The passed context is used for getBattleFields, while only its application context is
        // kept, so no Activity is held by the singleton.
        BattleNetManager manager = getInstance();
        manager.gameId = gameId;
        manager.context = context.getApplicationContext();
        BnetUserManager account = BnetUserManager.loadCachedAccount();
        CalviLioEngine.getInstance().getBattleFields(context, gameId, 1);
        // The lobby result comes back asynchronously through handleEnterLobbyResult; lobbyEntered
        // stays unchanged until then.
        CalviLioEngine.getInstance().enterLobby(0, account.getLoginUserId(), gameId, 1, account.getLoginUserToken());
    }

    public static boolean isEnterLobby() {
        return getInstance().lobbyEntered;
    }

    public boolean isConnected() {
        // Requires both the local flag and the engine's own state, so a lost engine connection
        // reads as disconnected even while the flag is still true.
        return lobbyEntered && CalviLioEngine.getInstance().isEnterLobby();
    }

    public void exitLobby() {
        // The room is left and cleared before the lobby exit, so room state never outlives the
        // lobby.
        exitRoom();
        CalviLioEngine.getInstance().exitLobby();
        lobbyEntered = false;
        isEnteringRoom = false;
    }

    static void onLobbyEntered(BattleNetManager manager) {
        // Only the room id and status are reset here; players and seat states are left as they
        // are.
        manager.roomId = 0;
        manager.roomStatus = 0;
    }

    static void handleEnterLobbyResult(BattleNetManager manager, int rtn) {
        // Both 200 and 201 go to onError, but only 200 marks the lobby as entered; for example,
        // 201 leaves lobbyEntered false. Every other code goes to onRetry instead.
        if (rtn == 200 || rtn == 201) {
            manager.lobbyEntered = rtn == 200;
            for (RoomCallback callback : manager.snapshot()) {
                callback.onError(rtn);
            }
        } else {
            notifyError(manager, rtn);
        }
    }

    static void onLobbyExited(BattleNetManager manager) {
        manager.lobbyEntered = false;
        // Room state is cleared before onMatchStop, so callbacks already see an empty room.
        manager.clearRoom();
        for (RoomCallback callback : manager.snapshot()) {
            callback.onMatchStop();
        }
    }

    static void notifyError(BattleNetManager manager, int code) {
        for (RoomCallback callback : manager.snapshot()) {
            callback.onRetry(code);
        }
    }

    /**
     * 显示错误信息；被踢出大厅/房间时关闭当前界面
     */
    public static void handleError(Activity activity, int code) {
        logger.ee("handleError:%s", code);
        // Codes 1606 and 1607 show a message and close the activity; 202 and 1204 only show a
        // message; any other code is shown through the generic error-code string.
        switch (code) {
            case 1606:
                ToastUtils.showToast(activity, R.string.ko_force_exit_game_tips);
                activity.finish();
                break;
            case 1607:
                ToastUtils.showToast(activity, R.string.ko_bnet_player_kicked_out);
                activity.finish();
                break;
            case 202:
            case 1204:
                ToastUtils.showToast(activity, R.string.ko_bnet_room_or_player_unavailable);
                break;
            default:
                ToastUtils.showToast(activity, R.string.ko_error_code, code);
                break;
        }
    }

    // ======================= 房间 =======================

    public BattleFields getBattleFieldsInfo() {
        return battleFields;
    }

    public BattleFields getFieldConfig() {
        return battleFields;
    }

    public boolean isFreeBattle() {
        // Only the first cost entry is checked; for example, costs with counts [0, 5] count as
        // free.
        return battleFields == null || battleFields.cost == null || battleFields.cost.isEmpty()
                || battleFields.cost.get(0).count == 0;
    }

    /** 免费场次等待再来一局的时间短 */
    public boolean isQuickMode() {
        return isFreeBattle();
    }

    /** 对手为自动玩家时自动开始下一局 */
    public boolean shouldAutoRestart() {
        return playersJoinPending;
    }

    public boolean isInField() {
        return battleFields != null && isInRoom();
    }

    public boolean isInRoom() {
        // Asks the engine's state rather than the local roomId, which is 0 after clearRoom.
        return CalviLioEngine.getInstance().isInThisState(CalviLioEngine.STATE_ENTRYED_ROOM);
    }

    /** 是否为本房间房主 */
    public boolean isCurrentRoom(int uid) {
        return uid == userId;
    }

    public void enterField(int fieldId) {
        // Clearing first means seat states and players from the previous room are never compared
        // against the new room's.
        clearRoom();
        CalviLioEngine.getInstance().enterRoomInField(0, fieldId);
    }

    public void enterFieldRoom(int fieldId) {
        clearRoom();
        CalviLioEngine.getInstance().enterRoomInField(0, fieldId);
    }

    public void enterRandomRoom() {
        clearRoom();
        CalviLioEngine.getInstance().enterRoom(0);
    }

    public void matchRoom() {
        clearRoom();
        CalviLioEngine.getInstance().enterRoom(0);
    }

    public void changeRoom() {
        clearRoom();
        CalviLioEngine.getInstance().changeRoom();
    }

    public void changeRoom2() {
        changeRoom();
    }

    /** 查询可换入的房间数，结果经onRoomUpdate返回 */
    public static void requestChangeRoom() {
        CalviLioEngine.getInstance().queryRoomNum();
    }

    public void queryRoomNum() {
        CalviLioEngine.getInstance().queryRoomNum();
    }

    /** 观战中加入游戏 */
    public static void requestJoin() {
        CalviLioEngine.getInstance().gameReady();
    }

    public void exitRoom() {
        CalviLioEngine engine = CalviLioEngine.getInstance();
        // The engine is asked to leave only while it reports being in a room, but local room state
        // is cleared in every case.
        if (isInRoom()) {
            engine.exitRoom(engine.getCurrentRoomID());
        }
        clearRoom();
    }

    public void setAllowEnterInTrail(boolean allowed) {
        allowEnterInTrail = allowed;
        // Sent with the current roomId, which is 0 when called after clearRoom or before any room
        // id is set.
        CalviLioEngine.getInstance().setRoomIsAllowEnterInTrail(roomId, allowed);
    }

    /** 把本地房间属性同步给服务器 */
    public void syncRoomState() {
        setAllowEnterInTrail(allowEnterInTrail);
    }

    /**
     * Leaves lobbyEntered, battleFields, the score fields, currentPlayer and leftPlayer untouched.
     */
    private void clearRoom() {
        roomId = 0;
        roomStatus = 0;
        userId = 0;
        roomUserStates = null;
        playerInfos.clear();
        winCounts.clear();
        battleStarted = false;
        playersJoinPending = false;
    }

    // ======================= 玩家 =======================

    public PlayerStats getMyBattlePlayer() {
        // Returns null while the logged-in user's details have not been loaded into playerInfos.
        int me = BnetUserManager.loadCachedAccount().getLoginUserId();
        return playerInfos.get(me);
    }

    public PlayerStats getPlayerInfo(int uid) {
        return playerInfos.get(uid);
    }

    public void putPlayerInfo(int uid, PlayerStats player) {
        playerInfos.put(uid, player);
    }

    /** 按座位号(1..4)排列的房间玩家，未入座的玩家不在其中 */
    public SparseArray<PlayerStats> copyPlayerInfos() {
        // Seats come from roundStatus, which updatePlayerStates copies from role_id; if two
        // players share a seat, the one with the higher user id wins.
        SparseArray<PlayerStats> bySeat = new SparseArray<PlayerStats>();
        for (int i = 0; i < playerInfos.size(); i++) {
            PlayerStats player = playerInfos.valueAt(i);
            if (player.roundStatus > 0) {
                bySeat.put(player.roundStatus, player);
            }
        }
        return bySeat;
    }

    public SparseArray<PlayerStats> getRoomPlayers() {
        // Returns the live map, so changes made by the caller alter the manager's state.
        return playerInfos;
    }

    public PlayerStats getOpponentPlayer() {
        // Returns the first player, in ascending user id order, who is not the logged-in user, or
        // null if there is none.
        int me = BnetUserManager.loadCachedAccount().getLoginUserId();
        for (int i = 0; i < playerInfos.size(); i++) {
            if (playerInfos.keyAt(i) != me) {
                return playerInfos.valueAt(i);
            }
        }
        return null;
    }

    public boolean hasPendingPlayer() {
        return playersJoinPending;
    }

    public int getReadyCount() {
        int count = 0;
        for (int i = 0; i < playerInfos.size(); i++) {
            if (playerInfos.valueAt(i).ready) {
                count++;
            }
        }
        return count;
    }

    public static boolean isAllReady() {
        SparseArray<PlayerStats> players = getInstance().playerInfos;
        // An empty room never counts as all ready.
        if (players.size() == 0) {
            return false;
        }
        for (int i = 0; i < players.size(); i++) {
            if (!players.valueAt(i).ready) {
                return false;
            }
        }
        return true;
    }

    /** 除房主外都已准备 */
    public boolean allPlayersReady() {
        // The owner is skipped, and at least two players are required; for example, an owner plus
        // one ready player returns true, while an owner alone returns false.
        for (int i = 0; i < playerInfos.size(); i++) {
            if (playerInfos.keyAt(i) != userId && !playerInfos.valueAt(i).ready) {
                return false;
            }
        }
        return playerInfos.size() > 1;
    }

    public boolean isOtherPlayerReady() {
        int me = BnetUserManager.loadCachedAccount().getLoginUserId();
        for (int i = 0; i < playerInfos.size(); i++) {
            if (playerInfos.keyAt(i) != me && playerInfos.valueAt(i).ready) {
                return true;
            }
        }
        return false;
    }

    /** 按房间状态更新玩家的座位与准备状态 */
    public void updatePlayerStates(CalviLioRoomUserState[] states) {
        // States for users not yet in playerInfos are skipped, so states that arrive before
        // details are loaded change nothing.
        if (states == null) {
            return;
        }
        for (CalviLioRoomUserState state : states) {
            PlayerStats player = playerInfos.get(state.user_id);
            if (player != null) {
                player.roundStatus = state.role_id;
                // Any state other than ROOM_USER_STATE_NONE counts as ready.
                player.ready = state.state != CalviLioEngine.ROOM_USER_STATE_NONE;
            }
        }
    }

    /** 状态有变化的玩家 */
    public CalviLioRoomUserState findReadyPlayer(CalviLioRoomUserState[] states) {
        // Returns the first user whose state differs from the stored baseline; users missing from
        // the baseline are ignored, and states must be non-null. The caller must run this before
        // the baseline is replaced.
        for (CalviLioRoomUserState state : states) {
            CalviLioRoomUserState old = findState(roomUserStates, state.user_id);
            if (old != null && old.state != state.state) {
                return state;
            }
        }
        return null;
    }

    /** 已不在新状态中的玩家 */
    public static CalviLioRoomUserState findMissingPlayer(CalviLioRoomUserState[] states) {
        // Returns the first user in the baseline who is absent from the new array, or null when
        // there is no baseline.
        CalviLioRoomUserState[] old = getInstance().roomUserStates;
        if (old != null) {
            for (CalviLioRoomUserState state : old) {
                if (findState(states, state.user_id) == null) {
                    return state;
                }
            }
        }
        return null;
    }

    /** 座位有变化的玩家 */
    public static CalviLioRoomUserState findRoleChangedState(CalviLioRoomUserState[] states) {
        // Returns the first user whose role_id (seat) differs from the baseline; states that are
        // new to the baseline are ignored.
        for (CalviLioRoomUserState state : states) {
            CalviLioRoomUserState old = findState(getInstance().roomUserStates, state.user_id);
            if (old != null && old.role_id != state.role_id) {
                return state;
            }
        }
        return null;
    }

    private static CalviLioRoomUserState findState(CalviLioRoomUserState[] states, int uid) {
        if (states != null) {
            for (CalviLioRoomUserState state : states) {
                if (state.user_id == uid) {
                    return state;
                }
            }
        }
        return null;
    }

    /**
     * The running maximum starts at 0, so an empty array gives 0 and negative pings never lower
     * the result.
     */
    public static int getMaxPing(CalviLioRoomDelay[] delays) {
        int max = 0;
        for (CalviLioRoomDelay delay : delays) {
            max = Math.max(max, delay.ping);
        }
        return max;
    }

    // ======================= 游戏 =======================

    public static void sendGameReady() {
        CalviLioEngine.getInstance().gameReady();
    }

    public static void sendReadyState() {
        sendGameReady();
    }

    public static void sendGameStart() {
        CalviLioEngine.getInstance().gameStart();
    }

    public void startGame() {
        sendGameStart();
    }

    public boolean isBattleStarted() {
        return battleStarted;
    }

    public void setBattleStarted() {
        battleStarted = true;
    }

    public void setStartTime(long time) {
        // Stores the time and then passes it to each callback's onTimeout.
        startTime = time;
        for (RoomCallback callback : snapshot()) {
            callback.onTimeout(time);
        }
    }

    /** 本局结束，上报积分 */
    public void onGameOver(CalviLioScore score) {
        // Clears the started flag before reporting; reportScore reports without touching it.
        battleStarted = false;
        CalviLioEngine.getInstance().gameOver(score);
    }

    public void reportScore(CalviLioScore score) {
        CalviLioEngine.getInstance().gameOver(score);
    }

    /** 记录本局各玩家积分，a为胜局 */
    public void updateScores(CalviLioScore[] scores) {
        // Each engine score becomes a PlayerRoundScore at the same index. The user's win total
        // grows by a; for example, a stored 2 plus a = 1 gives 3.
        PlayerRoundScore[] result = new PlayerRoundScore[scores.length];
        for (int i = 0; i < scores.length; i++) {
            CalviLioScore score = scores[i];
            PlayerRoundScore roundScore = new PlayerRoundScore();
            roundScore.userId = new KOInteger(score.userID);
            roundScore.status = new KOInteger(score.status);
            roundScore.scoreA = new KOInteger(score.a);
            roundScore.scoreB = new KOInteger(score.b);
            roundScore.scoreC = new KOInteger(score.c);
            roundScore.ext0 = new KOInteger(score.ext0);
            result[i] = roundScore;
            winCounts.put(score.userID, winCounts.get(score.userID) + score.a);
        }
        battleStarted = false;
        setScores(result);
    }

    /**
     * Null entries stay in roundScores but are kept out of the map; if a user id repeats, the
     * later entry wins.
     */
    public void setScores(PlayerRoundScore[] scores) {
        roundScores = scores;
        scoreByUser.clear();
        for (PlayerRoundScore score : scores) {
            if (score != null) {
                scoreByUser.put(score.userId.getValue(), score);
            }
        }
    }

    public PlayerRoundScore getScoreByUser(int uid) {
        return scoreByUser.get(uid);
    }

    public int getWinCount(int uid) {
        return winCounts.get(uid);
    }

    public void clearCounts() {
        winCounts.clear();
    }

    public void updateMyItems(ProductUsage[] products) {
        // Does nothing while the logged-in user's details are not loaded; the product counts are
        // rebuilt from the new array.
        PlayerStats me = getMyBattlePlayer();
        if (me != null) {
            me.products = products;
            me.buildProductCounts();
        }
    }

    // ======================= HTTP =======================

    /**
     * 请求玩家对战战绩
     */
    public static KORequestWorker<?> requestBattleDetail(Context context, UserInfoRequestCallback callback, int gameId,
            Integer... userIds) {
        // User ids are joined with commas, for example 12,34; the worker is returned so the caller
        // can keep hold of the request.
        Wc3Request request = new Wc3Request("getbattledetail.do");
        request.put("gameid", gameId);
        request.put("userids", android.text.TextUtils.join(",", userIds));
        KORequestWorker<PlayerStats[]> worker = new KORequestWorker<PlayerStats[]>();
        worker.doGetRequest(context, request, PlayerStats[].class, callback);
        return worker;
    }

    public static KORequestWorker<?> requestPlayerStats(Context context, UserInfoRequestCallback callback, int gameId,
            Integer userId) {
        return requestBattleDetail(context, callback, gameId, userId);
    }

    // ======================= 事件 =======================

    public void registerListener(RoomCallback callback) {
        synchronized (listeners) {
            // Null callbacks and callbacks already in the list (by equals) are ignored.
            if (callback != null && !listeners.contains(callback)) {
                listeners.add(callback);
            }
        }
    }

    public void unregisterListener(RoomCallback callback) {
        synchronized (listeners) {
            listeners.remove(callback);
        }
    }

    /**
     * Callbacks run on this copy outside the lock, so they can register or unregister during
     * dispatch without changing the list being iterated.
     */
    private RoomCallback[] snapshot() {
        synchronized (listeners) {
            ArrayList<RoomCallback> all = new ArrayList<RoomCallback>(listeners);
            if (enterRoomCallback != null && !all.contains(enterRoomCallback)) {
                all.add(enterRoomCallback);
            }
            return all.toArray(new RoomCallback[0]);
        }
    }

    static void updateGameState(BattleNetManager manager, int state) {
        for (RoomCallback callback : manager.snapshot()) {
            callback.onDelayChanged(state);
        }
    }

    static void onRoomNumQueried(BattleNetManager manager, int gaming, int ready, int free) {
        for (RoomCallback callback : manager.snapshot()) {
            callback.onRoomUpdate(gaming, ready, free);
        }
    }

    static void onPushReceived(BattleNetManager manager, Message2 message) {
        for (RoomCallback callback : manager.snapshot()) {
            callback.onPacket(message);
        }
    }

    static void onRoomDelayUpdated(BattleNetManager manager, CalviLioRoomDelay[] delays) {
        for (RoomCallback callback : manager.snapshot()) {
            callback.onRoomDelays(delays);
        }
    }

    static void onRoomMasterUpdated(BattleNetManager manager) {
        // Nothing is sent while the owner's details are not in playerInfos.
        PlayerStats owner = manager.getPlayerInfo(manager.userId);
        if (owner != null) {
            for (RoomCallback callback : manager.snapshot()) {
                callback.onUserUpdated(owner);
            }
        }
    }

    /** 进入房间后的第一份房间状态：请求全部玩家信息 */
    static void onPlayersInitialized(BattleNetManager manager, CalviLioRoomUserState[] states) {
        // The new states become the baseline before the details request, so any comparison against
        // the old baseline must already have been done.
        manager.roomUserStates = states;
        requestBattleDetail(manager.context, new UserInfoCallback(states, 0), manager.gameId, userIds(states));
    }

    static void onPlayerJoined(BattleNetManager manager, CalviLioRoomUserState[] states) {
        manager.roomUserStates = states;
        // Same as onPlayersInitialized, but the callback is built with mode 1 instead of 0.
        requestBattleDetail(manager.context, new UserInfoCallback(states, 1), manager.gameId, userIds(states));
    }

    static void onPlayerLeft(BattleNetManager manager, CalviLioRoomUserState state) {
        // Departures of unknown users are ignored; the player is removed before callbacks run, so
        // listeners see the map without them.
        PlayerStats player = manager.playerInfos.get(state.user_id);
        if (player == null) {
            return;
        }
        manager.playerInfos.remove(state.user_id);
        manager.leftPlayer = player;
        manager.currentPlayer = player;
        for (RoomCallback callback : manager.snapshot()) {
            callback.onUserLeft(player);
        }
    }

    static void onPlayerReady(BattleNetManager manager, CalviLioRoomUserState state) {
        PlayerStats player = manager.playerInfos.get(state.user_id);
        if (player != null) {
            // Sets ready before notifying, so callbacks read the updated flag.
            player.ready = true;
            for (RoomCallback callback : manager.snapshot()) {
                callback.onUserInfo(player);
            }
        }
    }

    static void onPlayerUnready(BattleNetManager manager, CalviLioRoomUserState state) {
        PlayerStats player = manager.playerInfos.get(state.user_id);
        if (player != null) {
            player.ready = false;
            for (RoomCallback callback : manager.snapshot()) {
                callback.onUserUpdated(player);
            }
        }
    }

    static void onPlayerRoleChanged(BattleNetManager manager, CalviLioRoomUserState state) {
        // A null state, such as a null result from findRoleChangedState, is tolerated and sends
        // nothing.
        PlayerStats player = state == null ? null : manager.playerInfos.get(state.user_id);
        if (player != null) {
            for (RoomCallback callback : manager.snapshot()) {
                callback.onUserUpdated(player);
            }
        }
    }

    /** 房间玩家信息已取回：通知进入房间成功 */
    static void onRoomUsersLoaded(BattleNetManager manager, int roomId) {
        // Passes the given room id to each onCountdown without storing it in the roomId field.
        for (RoomCallback callback : manager.snapshot()) {
            callback.onCountdown(roomId);
        }
    }

    static void onNewPlayerJoined(BattleNetManager manager, PlayerStats player) {
        if (player == null) {
            return;
        }
        for (RoomCallback callback : manager.snapshot()) {
            callback.onUserJoined(player);
        }
    }

    private static Integer[] userIds(CalviLioRoomUserState[] states) {
        // Keeps the order of states; a null states array throws.
        Integer[] ids = new Integer[states.length];
        for (int i = 0; i < states.length; i++) {
            ids[i] = states[i].user_id;
        }
        return ids;
    }
}
