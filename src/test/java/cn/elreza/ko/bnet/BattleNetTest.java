/*
 * Tests BattleNetManager working with the CalviLio engine and a loopback LobbyServer. setUp
 * initialises the network manager, sets a DES key, starts the loopback server with BattleAnswers,
 * resets the engine's static state and registers an Events recorder. login injects a cached user
 * through reflection, initialises the engine, wires a new EngineListener, clears the engine's
 * last-login time and connects to GAME. Tests then drive matching, ready and start, game-over
 * scores, a mid-game join, leaving and errors, letting threads and the main looper run through
 * idle, and check both the recorded strings and the state of the manager and LobbyServer. tearDown
 * undoes the listener, the lobby and the engine, because these singletons outlive a test.
 */
package cn.elreza.ko.bnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.util.SparseArray;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.elreza.battle.host.BattleAnswers;
import cn.elreza.battle.host.LobbyServer;
import cn.elreza.emulator.download.Message2;
import cn.elreza.ko.bnet.callback.RoomCallback;
import cn.elreza.ko.bnet.model.PlayerRoundScore;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.stub.server.LoopbackServer;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.engine.sdk.CalviLioEngine;
import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;
import com.calvilio.engine.sdk.bean.CalviLioScore;
import com.calvilio.user.sdk.bean.CalviLioBattleDetail;
import com.calvilio.user.sdk.bean.UserInfoEntry;
import com.calvilio.user.sdk.core.UserManager;

/**
 * The online battle as BattleNetManager, the CalviLio engine and the lobby library (its host
 * stand-in) join it: lobby entry, rooms and players, a versus round with both scores, a co-op
 * stage joined mid-game, leaving, and the lost-connection and refused-login messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BattleNetTest {

    static final int ME = 10001;
    /**
     * The opponent's id is derived from the test user's id plus the lobby's offset.
     */
    static final int OPPONENT = ME + LobbyServer.OPPONENT_ID_OFFSET;
    static final int GAME = 100680;

    /** Records the room events in arrival order. */
    static class Events implements RoomCallback {
        /**
         * Each callback appends a "kind:value" string, and the tests look entries up with
         * contains.
         */
        final List<String> seen = new ArrayList<String>();

        /**
         * Recorded as "start:" plus the round id; aVersusRoundEndsWithBothScores checks it.
         */
        public void onTimeout(long roundId) { seen.add("start:" + roundId); }
        public void onError(int rtn) { seen.add("lobby:" + rtn); }
        public void onRoomUpdate(int gaming, int ready, int free) { seen.add("rooms:" + gaming + "/" + ready + "/" + free); }
        public void onUserInfo(PlayerStats p) { seen.add("ready:" + p.userID.getValue()); }
        public void onUserJoined(PlayerStats p) { seen.add("joined:" + p.userID.getValue()); }
        public void onUserLeft(PlayerStats p) { seen.add("left:" + p.userID.getValue()); }
        public void onUserUpdated(PlayerStats p) { seen.add("updated:" + p.userID.getValue()); }
        public void onDelayChanged(int state) { seen.add("state:" + state); }
        public void onRoomDelays(CalviLioRoomDelay[] delays) { seen.add("delays:" + delays.length); }
        public void onPacket(Message2 packet) { seen.add("packet"); }
        public void onMatchStart() { }
        /**
         * Recorded as "lobby-exited", which the leave and disconnect tests look for.
         */
        public void onMatchStop() { seen.add("lobby-exited"); }
        public void onCountdown(int roomId) { seen.add("room:" + roomId); }
        /**
         * Recorded as "error:" plus the code: 1606 after a disconnect, 202 after an empty token.
         */
        public void onRetry(int code) { seen.add("error:" + code); }
    }

    Application app;
    Events events;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        NetWorkManager.getInstance().init(app);
        EncryptUtils.setDesKey("battle-test-key");
        LoopbackServer.start();
        BattleAnswers.register();
        // Resets the engine's static state before each test.
        CalviLioEngine.mState = 0;
        events = new Events();
        BattleNetManager.getInstance().registerListener(events);
    }

    @After
    public void tearDown() {
        BattleNetManager.getInstance().unregisterListener(events);
        BattleNetManager.getInstance().exitLobby();
        // The engine is shut down only if it was initialised.
        if (CalviLioEngine.getInstance().isInit()) {
            CalviLioEngine.getInstance().uninit();
        }
        LoopbackServer.stop();
    }

    private void login(String token) throws Exception {
        UserInfoEntry user = new UserInfoEntry();
        user.userID = new KOInteger(ME);
        user.token = token;
        user.nickName = "me";
        Method set = UserManager.class.getDeclaredMethod("setUserInfo", UserInfoEntry.class);
        set.setAccessible(true);
        // setUserInfo is not public, so reflection sets the user ME with the given token on the
        // cached account; an empty token leads to the refused login, error 202, in the last test.
        set.invoke(BnetUserManager.loadCachedAccount(), user);
        CalviLioEngine.getInstance().init(app);
        // A new EngineListener is created on each login and added to the engine after init.
        BattleNetManager.getInstance().engineListener = new EngineListener(BattleNetManager.getInstance(), app);
        CalviLioEngine.getInstance().addCalviLioEngineListener(BattleNetManager.getInstance().engineListener);
        // the engine refuses a login within 2 s of the last one; the engine outlives a test while
        // the clock starts again with each test, so an earlier test's login is forgotten first
        Field lastLogin = CalviLioEngine.class.getDeclaredField("lastLoginTime");
        lastLogin.setAccessible(true);
        lastLogin.setLong(CalviLioEngine.getInstance(), 0L);
        // Moves the looper 3 s, past the engine's 2 s window.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        BattleNetManager.connect(app, GAME);
        idle(100);
    }

    /** Lets the lobby's threads, the loopback server and the main looper run for ms. */
    private static void idle(long ms) throws InterruptedException {
        // Goes in 50 ms steps: idle(100) makes two passes, each sleeping 50 ms and advancing the
        // looper 50 ms.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private void enterVersusRoom() throws Exception {
        login("token-1");
        BattleNetManager.getInstance().matchRoom();
        // Three times the lobby's player delay gives the opponent time to join and get ready.
        idle(3 * LobbyServer.PLAYER_DELAY_MS);
    }

    @Test
    public void enteringTheLobbyShowsTheRoomAndItsPlayers() throws Exception {
        enterVersusRoom();
        BattleNetManager manager = BattleNetManager.getInstance();
        assertTrue(events.seen.toString(), BattleNetManager.isEnterLobby());
        assertTrue(manager.isInRoom());
        int roomId = LobbyServer.get().getRoomId();
        // The lobby callback reported code 200.
        assertTrue(events.seen.contains("lobby:200"));
        assertTrue(events.seen.toString(), events.seen.contains("room:" + roomId));
        assertTrue(events.seen.contains("joined:" + OPPONENT));
        assertTrue(events.seen.contains("ready:" + OPPONENT));
        assertEquals(roomId, manager.roomId);
        assertEquals(ME, manager.userId);
        SparseArray<PlayerStats> seats = manager.copyPlayerInfos();
        // Seats are keyed 1 and 2: this user in seat 1, the opponent in seat 2.
        assertEquals(ME, seats.get(1).userID.getValue());
        assertEquals(OPPONENT, seats.get(2).userID.getValue());
        assertTrue(manager.getMyBattlePlayer().isMe);
        // The manager's roomStatus ends up equal to the lobby's ping.
        assertEquals(LobbyServer.PING_MS, manager.roomStatus);
    }

    @Test
    public void aVersusRoundEndsWithBothScores() throws Exception {
        enterVersusRoom();
        BattleNetManager manager = BattleNetManager.getInstance();
        BattleNetManager.sendGameReady();
        idle(100);
        assertTrue(BattleNetManager.isAllReady());
        assertTrue(manager.isCurrentRoom(ME));
        BattleNetManager.sendGameStart();
        idle(100);
        assertTrue(manager.isBattleStarted());
        // The round id is roomId * 100 + 1; room 7, for example, gives 701.
        assertTrue(events.seen.toString(), events.seen.contains("start:" + (LobbyServer.get().getRoomId() * 100L + 1)));

        CalviLioScore win = new CalviLioScore();
        win.a = 1;
        win.ext0 = 10;
        win.userID = ME;
        win.roomID = manager.roomId;
        win.extend_num = 1;
        manager.onGameOver(win);
        // 1500 ms lets the opponent's score and the players' details come back from the lobby.
        idle(1500);

        assertEquals(1, manager.getWinCount(ME));
        assertEquals(0, manager.getWinCount(OPPONENT));
        PlayerRoundScore mine = manager.getScoreByUser(ME);
        PlayerRoundScore theirs = manager.getScoreByUser(OPPONENT);
        assertEquals(10, mine.ext0.getValue());
        // The opponent's figures come from LobbyServer: scoreB 1 and ext0 2.
        assertEquals(1, theirs.scoreB.getValue());
        assertEquals(2, theirs.ext0.getValue());
        assertEquals(2, manager.roundScores.length);
        assertTrue("result shown after the players' details came back", events.seen.contains("state:0"));
        assertFalse(manager.isBattleStarted());
    }

    @Test
    public void theEnginesPlayerDetailsAreThoseOfTheGameEntered() throws Exception {
        enterVersusRoom();
        CalviLioScore win = new CalviLioScore();
        win.a = 1;
        win.userID = ME;
        win.roomID = BattleNetManager.getInstance().roomId;
        win.extend_num = 1;
        BattleNetManager.getInstance().onGameOver(win);
        idle(500);
        final List<CalviLioBattleDetail> details = new ArrayList<CalviLioBattleDetail>();
        // Asks the engine for the opponent's detail after the round; its scoreB of 1 matches the
        // round just reported.
        CalviLioEngine.getInstance().getUserDetail(OPPONENT, new StatusJsonCallback<CalviLioBattleDetail>() {
            public void onSuccess(String json, CalviLioBattleDetail detail) { details.add(detail); }
            public void onFail(int code, String message) { }
        });
        idle(500);
        assertEquals(1, details.size());
        assertEquals("the opponent lost this game's round", 1, details.get(0).scoreB);
    }

    @Test
    public void aStageIsJoinedMidGameWithACoin() throws Exception {
        login("token-1");
        BattleNetManager manager = BattleNetManager.getInstance();
        // The flag is set before the engine enters the field; per the assertion, the field entered
        // is 2.
        manager.inFieldTrail = true;
        CalviLioEngine.getInstance().enterGameInFieldInTrail(4, 2, 1);
        idle(500);
        assertEquals(2, LobbyServer.get().getFieldId());
        // After entering the field, the manager's userId equals OPPONENT, not ME.
        assertEquals(OPPONENT, manager.userId);
        assertEquals(0, manager.getMyBattlePlayer().roundStatus);
        assertTrue(manager.getOpponentPlayer().ready);

        BattleNetManager.requestJoin();
        idle(200);
        // roundStatus moves from 0 to 2 once requestJoin has been answered.
        assertEquals(2, manager.getMyBattlePlayer().roundStatus);
        assertTrue(manager.isBattleStarted());

        CalviLioScore stage = new CalviLioScore();
        stage.a = 3000;
        stage.b = 2;
        stage.c = 1;
        stage.userID = ME;
        stage.roomID = manager.roomId;
        stage.extend_num = 1;
        manager.reportScore(stage);
        idle(1500);
        assertEquals(3000, manager.getScoreByUser(OPPONENT).scoreA.getValue());
        // Both players' entries show the 3000 reported for the stage.
        assertEquals(3000, manager.getScoreByUser(ME).scoreA.getValue());
    }

    @Test
    public void leavingTheRoomAndTheLobby() throws Exception {
        enterVersusRoom();
        BattleNetManager manager = BattleNetManager.getInstance();
        manager.exitRoom();
        idle(100);
        assertFalse(manager.isInRoom());
        assertEquals(0, manager.playerInfos.size());
        // The server side also reports no room after the exit.
        assertEquals(0, LobbyServer.get().getRoomId());
        manager.exitLobby();
        idle(100);
        assertFalse(BattleNetManager.isEnterLobby());
        assertTrue(events.seen.contains("lobby-exited"));
        assertFalse(CalviLioEngine.getInstance().isEnterLobby());
    }

    @Test
    public void aLostConnectionAndARefusedLoginShowTheirMessage() throws Exception {
        enterVersusRoom();
        // Dropping the connection from the server side leads to error 1606 and the lobby being
        // exited.
        LobbyServer.get().disconnect();
        idle(100);
        assertTrue(events.seen.contains("error:1606"));
        assertTrue(events.seen.contains("lobby-exited"));
        assertFalse(BattleNetManager.getInstance().isInRoom());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // For 1606, handleError shows the force-exit message and finishes the activity.
        BattleNetManager.handleError(screen, 1606);
        assertEquals(app.getString(cn.elreza.ko.core.R.string.ko_force_exit_game_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        events.seen.clear();
        CalviLioEngine.getInstance().uninit();
        // After uninit, a login with an empty token is refused with 202 and the lobby is not
        // entered.
        login("");
        assertTrue(events.seen.toString(), events.seen.contains("error:202"));
        assertFalse(BattleNetManager.isEnterLobby());
        // For 202, handleError shows the room-or-player-unavailable message.
        BattleNetManager.handleError(screen, 202);
        assertEquals(app.getString(cn.elreza.ko.core.R.string.ko_bnet_room_or_player_unavailable),
                ShadowToast.getTextOfLatestToast());
    }
}
