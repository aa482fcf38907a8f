package cn.elreza.battle.host;

import android.os.Handler;
import android.os.Looper;

import cn.elreza.battle.sdk.internal.KOLobbyInterface;
import cn.elreza.battle.sdk.jni.ko_buf_t;
import cn.elreza.battle.sdk.jni.ko_lobby_auth_t;
import cn.elreza.battle.sdk.jni.ko_lobby_ping_report_t;
import cn.elreza.battle.sdk.jni.ko_lobby_room_users_t;
import cn.elreza.battle.sdk.jni.ko_lobby_score_t;
import cn.elreza.battle.sdk.jni.ko_lobby_t;
import cn.elreza.battle.sdk.jni.ko_str_t;

import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;
import com.calvilio.engine.sdk.bean.CalviLioRoomUserState;
import com.calvilio.engine.sdk.bean.CalviLioScore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host stand-in for the battle lobby library and its lobby server. It keeps the callback object
 * given to ko_lobby_init and answers the Java side's calls through it on the main looper: login
 * (accepted for a user id and a token, else 202), room entry with this user as owner, a second
 * player who joins and gets ready a moment later, ready/cancel, start, room delays, room counts
 * and game over (after which that player gets ready again a moment later) with both players'
 * scores computed from the score reported (kept per game: the
 * battle server's records answer from them, see BattleAnswers). Joining a running room
 * (match type 1) seats this user as a watcher next to a playing owner. {@link #disconnect()} drops
 * the connection (error 1606) as a lost network would.
 */
public final class LobbyServer {

    /** Struct handles: each handle is a map of field name to value. */
    public static final class Heap {
        private final Map<Long, Map<String, Object>> structs = new HashMap<>();
        private long next = 0x1000;

        public synchronized long alloc() {
            next += 8;
            structs.put(next, new HashMap<String, Object>());
            return next;
        }

        public synchronized void free(long handle) {
            structs.remove(handle);
        }

        public synchronized void put(long handle, String field, Object value) {
            Map<String, Object> struct = structs.get(handle);
            if (struct != null) {
                struct.put(field, value);
            }
        }

        public synchronized Object get(long handle, String field) {
            Map<String, Object> struct = structs.get(handle);
            return struct == null ? null : struct.get(field);
        }

        public int getInt(long handle, String field) {
            Object v = get(handle, field);
            return v == null ? 0 : ((Number) v).intValue();
        }

        public long getLong(long handle, String field) {
            Object v = get(handle, field);
            return v == null ? 0 : ((Number) v).longValue();
        }
    }

    /** Delay before the second player joins and again before it gets ready, in ms. */
    public static final long PLAYER_DELAY_MS = 1000;
    /** Ping the stand-in reports for every player, in ms. */
    public static final int PING_MS = 20;
    /** The second player's id is the local user's id plus this. */
    public static final int OPPONENT_ID_OFFSET = 1;

    static Heap heap = new Heap();
    private static LobbyServer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private KOLobbyInterface lobby;
    private int userId;
    private int gameId;
    private int fieldId;
    private boolean connected;
    private int roomId;
    private int ownerId;
    private long roundId;
    private int nextRoomId = 1001;
    private final List<CalviLioRoomUserState> users = new ArrayList<>();
    private final List<byte[]> sent = new ArrayList<>();
    private final Map<Integer, int[]> tags = new HashMap<>();
    private final Map<Integer, List<CalviLioScore>> gamesOver = new HashMap<>();

    public static synchronized LobbyServer get() {
        if (instance == null) {
            instance = new LobbyServer();
        }
        return instance;
    }

    static synchronized void reset() {
        if (instance != null) {
            instance.handler.removeCallbacksAndMessages(null);
        }
        instance = null;
        heap = new Heap();
    }

    // ---------------------------------------------------------------- what a test can look at / do

    public int getRoomId() {
        return roomId;
    }

    public int getFieldId() {
        return fieldId;
    }

    public int getGameId() {
        return gameId;
    }

    public boolean isConnected() {
        return connected;
    }

    public int[] getTag(int cmd) {
        return tags.get(cmd);
    }

    /** The scores of every game over given for the game, oldest first. */
    public synchronized List<CalviLioScore> getScores(int game) {
        List<CalviLioScore> scores = gamesOver.get(game);
        return scores == null ? new ArrayList<CalviLioScore>() : new ArrayList<CalviLioScore>(scores);
    }

    /** Data the Java side sent to the room (ko_lobby_send / send_reliable). */
    public List<byte[]> getSent() {
        return sent;
    }

    /** The connection to the lobby server is lost: the lobby reports error 1606. */
    public void disconnect() {
        connected = false;
        post(0, () -> lobby.ko_lobby_err(1606, 0));
    }

    // ---------------------------------------------------------------- JNIHelper

    void initJNIEnv(Object callback) {
        if (callback instanceof KOLobbyInterface) {
            lobby = (KOLobbyInterface) callback;
        }
    }

    int setKOLobbyTag(int cmd, int[] values) {
        tags.put(cmd, values);
        if (cmd == 0xab && values != null && values.length > 0) {
            fieldId = values[0];
        }
        return 0;
    }

    void getIntArray(long handle, int[] out) {
        int[] values = (int[]) heap.get(handle, "data");
        if (values != null) {
            System.arraycopy(values, 0, out, 0, Math.min(values.length, out.length));
        }
    }

    // ---------------------------------------------------------------- lobby functions

    public int ko_lobby_init(long ptr, ko_lobby_t callback) {
        initJNIEnv(callback);
        return 0;
    }

    public void ko_lobby_uninit() {
        handler.removeCallbacksAndMessages(null);
        lobby = null;
        connected = false;
    }

    public int ko_lobby_auth_set(long ptr, ko_lobby_auth_t auth, int userId) {
        this.userId = userId;
        this.gameId = heap.getInt(ptr, "game_id");
        this.fieldId = heap.getInt(ptr, "field_id");
        return 0;
    }

    public int ko_lobby_entry() {
        return 0;
    }

    public int ko_lobby_game_login(long ptr, ko_str_t token) {
        String data = (String) heap.get(ptr, "data");
        final int rtn = userId > 0 && data != null && !data.isEmpty() ? 200 : 202;
        connected = rtn == 200;
        final long rsp = heap.alloc();
        long score = heap.alloc();
        heap.put(rsp, "rtn", rtn);
        heap.put(rsp, "score", score);
        heap.put(score, "userID", userId);
        post(0, () -> lobby.ko_lobby_login(rsp));
        return 0;
    }

    public int ko_lobby_game_logout() {
        connected = false;
        return 0;
    }

    public int ko_lobby_leave() {
        leaveRoom();
        return 0;
    }

    public int ko_lobby_room_in(int requestedRoom, int matchType) {
        if (!connected) {
            post(0, () -> lobby.ko_lobby_room_in(-1));
            return -1;
        }
        leaveRoom();
        roomId = requestedRoom > 0 ? requestedRoom : nextRoomId++;
        final int opponent = userId + OPPONENT_ID_OFFSET;
        if (matchType == 1) {
            // joining a running game: the other player owns the room and plays, this user watches
            ownerId = opponent;
            roundId = roomId * 100L + 1;
            users.add(new CalviLioRoomUserState(opponent, 1, 2));
            users.add(new CalviLioRoomUserState(userId, 0, 0));
        } else {
            ownerId = userId;
            users.add(new CalviLioRoomUserState(userId, 1, 0));
        }
        final int entered = roomId;
        post(0, () -> {
            lobby.ko_lobby_room_in(entered);
            lobby.ko_lobby_room_owner(ownerId);
            lobby.ko_lobby_room_change(snapshot());
            lobby.ko_lobby_room_delay(delays());
        });
        if (matchType != 1) {
            // a second player joins, then gets ready
            post(PLAYER_DELAY_MS, () -> {
                if (roomId == entered && find(opponent) == null) {
                    users.add(new CalviLioRoomUserState(opponent, 2, 0));
                    lobby.ko_lobby_room_change(snapshot());
                    lobby.ko_lobby_room_delay(delays());
                }
            });
            readyLater(opponent, 2 * PLAYER_DELAY_MS);
        }
        return 0;
    }

    /** The stand-in's player gets ready after the delay if it is still in this room, not ready and not playing. */
    private void readyLater(int uid, long delayMs) {
        final int entered = roomId;
        post(delayMs, () -> {
            CalviLioRoomUserState state = find(uid);
            if (roomId == entered && roundId == 0 && state != null && state.state == 0) {
                setState(uid, 1);
            }
        });
    }

    public int ko_lobby_room_out(int room) {
        leaveRoom();
        return 0;
    }

    public int ko_lobby_room_num() {
        // the field always holds the running game a mid-game join (match type 1) seats a watcher in
        final int gaming = roomId > 0 && roundId == 0 ? 0 : 1;
        final int ready = roomId > 0 && roundId == 0 ? 1 : 0;
        post(0, () -> lobby.ko_lobby_room_num(gaming, ready, 1));
        return 0;
    }

    public int ko_lobby_ready() {
        CalviLioRoomUserState me = find(userId);
        if (me == null) {
            return -1;
        }
        if (roundId > 0 && me.role_id == 0) {
            // a watcher joins the running game in the first free seat
            me.role_id = users.size();
            setState(userId, 2);
        } else {
            setState(userId, 1);
        }
        return 0;
    }

    public int ko_lobby_cancel_ready() {
        if (find(userId) == null) {
            return -1;
        }
        setState(userId, 0);
        return 0;
    }

    public int ko_lobby_start() {
        if (roomId <= 0 || ownerId != userId) {
            return -1;
        }
        for (CalviLioRoomUserState user : users) {
            if (user.user_id != ownerId && user.state != 1) {
                return -1;
            }
        }
        roundId = roomId * 100L + 1;
        for (CalviLioRoomUserState user : users) {
            user.state = 2;
        }
        final long round = roundId;
        post(0, () -> {
            lobby.ko_lobby_game_start(round);
            lobby.ko_lobby_room_change(snapshot());
        });
        return 0;
    }

    /**
     * The reported score is the local player's; the other seated player gets the mirrored result
     * in a versus round (win/lose/draw in a/b/c) and the same score in a co-op stage.
     */
    public int ko_lobby_over(int room, long ptr, ko_lobby_score_t score) {
        List<CalviLioScore> scores = new ArrayList<>();
        CalviLioScore mine = readScore(ptr);
        mine.roomID = roomId;
        scores.add(mine);
        boolean versus = mine.a + mine.b + mine.c == 1;
        for (CalviLioRoomUserState user : users) {
            if (user.user_id == mine.userID || user.role_id == 0) {
                continue;
            }
            CalviLioScore other = new CalviLioScore();
            other.userID = user.user_id;
            other.roomID = roomId;
            other.extend_num = mine.extend_num;
            if (versus) {
                other.a = mine.b;
                other.b = mine.a;
                other.c = mine.c;
                other.ext0 = other.a == 1 ? 10 : other.c == 1 ? 5 : 2;
            } else {
                other.a = mine.a;
                other.b = mine.b;
                other.c = mine.c;
                other.ext0 = mine.ext0;
            }
            scores.add(other);
        }
        roundId = 0;
        for (CalviLioRoomUserState user : users) {
            user.state = 0;
            if (user.user_id != userId && user.role_id != 0) {
                // the other player plays on: ready again a moment later
                readyLater(user.user_id, PLAYER_DELAY_MS);
            }
        }
        synchronized (this) {
            gamesOver.computeIfAbsent(gameId, game -> new ArrayList<CalviLioScore>()).addAll(scores);
        }
        final CalviLioScore[] result = scores.toArray(new CalviLioScore[0]);
        post(0, () -> {
            lobby.ko_lobby_game_over(result);
            lobby.ko_lobby_room_change(snapshot());
        });
        return 0;
    }

    public int ko_lobby_send(long to, ko_lobby_room_users_t users, long buf, ko_buf_t data) {
        sent.add((byte[]) heap.get(buf, "BYTE"));
        return 0;
    }

    public int ko_lobby_send_reliable(long to, ko_lobby_room_users_t users, long buf, ko_buf_t data) {
        return ko_lobby_send(to, users, buf, data);
    }

    public int ko_lobby_news_onoff_room(char on) {
        return 0;
    }

    public int ko_lobby_news_onoff_userlist(char on) {
        return 0;
    }

    public int ko_lobby_report_ping(long ptr, ko_lobby_ping_report_t report) {
        return 0;
    }

    // ---------------------------------------------------------------- helpers

    private CalviLioScore readScore(long ptr) {
        CalviLioScore s = new CalviLioScore();
        s.userID = heap.getInt(ptr, "userID");
        s.a = heap.getInt(ptr, "a");
        s.b = heap.getInt(ptr, "b");
        s.c = heap.getInt(ptr, "c");
        s.extend_num = heap.getInt(ptr, "extend_num");
        s.ext0 = heap.getInt(ptr, "extend_0");
        s.ext1 = heap.getInt(ptr, "extend_1");
        s.ext2 = heap.getInt(ptr, "extend_2");
        s.ext3 = heap.getInt(ptr, "extend_3");
        s.ext4 = heap.getInt(ptr, "extend_4");
        s.ext5 = heap.getInt(ptr, "extend_5");
        s.ext6 = heap.getInt(ptr, "extend_6");
        s.ext7 = heap.getInt(ptr, "extend_7");
        s.ext8 = heap.getInt(ptr, "extend_8");
        s.ext9 = heap.getInt(ptr, "extend_9");
        return s;
    }

    private void leaveRoom() {
        roomId = 0;
        ownerId = 0;
        roundId = 0;
        users.clear();
    }

    private CalviLioRoomUserState find(int uid) {
        for (CalviLioRoomUserState user : users) {
            if (user.user_id == uid) {
                return user;
            }
        }
        return null;
    }

    private void setState(int uid, int state) {
        find(uid).state = state;
        final CalviLioRoomUserState[] states = snapshot();
        post(0, () -> lobby.ko_lobby_room_change(states));
    }

    /** A copy per callback: the Java side keeps the arrays it is given. */
    private CalviLioRoomUserState[] snapshot() {
        CalviLioRoomUserState[] states = new CalviLioRoomUserState[users.size()];
        for (int i = 0; i < states.length; i++) {
            CalviLioRoomUserState u = users.get(i);
            states[i] = new CalviLioRoomUserState(u.user_id, u.role_id, u.state);
        }
        return states;
    }

    private CalviLioRoomDelay[] delays() {
        CalviLioRoomDelay[] delays = new CalviLioRoomDelay[users.size()];
        for (int i = 0; i < delays.length; i++) {
            delays[i] = new CalviLioRoomDelay();
            delays[i].user_id = users.get(i).user_id;
            delays[i].room_id = roomId;
            delays[i].ping = PING_MS;
        }
        return delays;
    }

    private void post(long delayMs, Runnable task) {
        handler.postDelayed(() -> {
            if (lobby != null) {
                task.run();
            }
        }, delayMs);
    }
}
