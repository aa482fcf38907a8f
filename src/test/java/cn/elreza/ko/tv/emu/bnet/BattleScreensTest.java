package cn.elreza.ko.tv.emu.bnet;

import static cn.elreza.ko.tv.ScreenTests.frames;
import static cn.elreza.ko.tv.ScreenTests.press;
import static cn.elreza.tv.gamebox.LobbyTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.provider.Settings;

import cn.elreza.tv.gamebox.LobbyTest;
import cn.elreza.battle.host.BattleAnswers;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.arcade.Emulator;
import cn.elreza.emulator.host.ShadowEmulator;
import cn.elreza.battle.host.LobbyServer;
import cn.elreza.battle.host.ShadowKoBattleJniJNI;
import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.resource.IntentExtras;
import cn.elreza.ko.resource.ResourceManager;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.tv.fragments.BNetPassAllFragment;
import cn.elreza.ko.tv.fragments.BattleResultFragment2;
import cn.elreza.ko.tv.fragments.PassAllResultFragment;
import cn.elreza.ko.tv.data2.BattleRecord;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.server.LoopbackServer;

import com.calvilio.engine.sdk.CalviLioEngine;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The battle's prepare screens, each started with the intent the lobby's battle page sends once the player is in
 * the lobby and has picked a field: they take a room on the lobby stand-in, wait for the second player to join and
 * get ready (or, mid-game, seat the player next to a running game) and open the battle screen of their mode. The
 * battle screens, started with the intent their prepare screen sends, play on the arcade stand-in to their result
 * (versus: wins of both seats; stage / two-man stage, after the coin is in: both players' pass scores) and leave the
 * room; a watcher of a running stage joins it in the free seat.
 * Behind the app-key check (the test sets debugMode itself).
 */
@RunWith(RobolectricTestRunner.class)
public class BattleScreensTest {
    static final int ME = 10001;
    static final int KOF97 = 100011;
    static final int SANGUO = 101923;
    static final int FLIGHT_BOX = 100680;

    private Application app;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        // the device's id (the account manager counts as started only with one)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // frames come with the clock: the screens' endless flashes would otherwise redraw without end
        ShadowChoreographer.setPaused(true);
        EncryptUtils.setDesKey("battle-screens-key");
        LoopbackServer.start();
        BattleAnswers.register();
        // the product tasks of the games' coins (133, 134): the account refresh on leaving a battle asks for them
        LoopbackServer.register("getTaskList.do", request -> LoopbackServer.Reply.ok("[" + subsidy(133) + "," + subsidy(134) + "]"));
        CalviLioEngine.mState = 0;
        ShadowEmulator.reset();
        // a fresh process: the core's last reported score (a repeat is dropped) is the previous test's
        ReflectionHelpers.setStaticField(Emulator.class, "lastScore", null);
        // nor is a battle details request of the previous test still under way, and the lobby server has seen no games
        BnetUserManager.loadCachedAccount().requesting = false;
        ShadowKoBattleJniJNI.reset();
        // the arcade core is built into the box (no library download)
        ResourceManager.getInstance().dynamicLoadEnabled = false;
        File roms = new File(app.getFilesDir(), "FBA/roms");
        roms.mkdirs();
        KoGameManager.getInstance().games = new ArrayList<GameInfo>();
        for (int id : new int[] {KOF97, SANGUO, FLIGHT_BOX}) {
            GameInfo game = new GameInfo();
            game.id = id;
            game.name = "game" + id;
            game.type = 5;
            // downloaded: the rom the arcade screen runs
            game.filePath = roms.getPath();
            game.fileName = "game" + id + ".zip";
            new File(roms, game.fileName).createNewFile();
            KoGameManager.getInstance().games.add(game);
        }
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> screen : opened) {
            screen.pause().stop().destroy();
        }
        LobbyTest.leaveLobby();
        LoopbackServer.reset();
        ShadowEmulator.reset();
    }

    private static String subsidy(int product) {
        return "{\"categoryID\":1002,\"taskName\":\"subsidy\",\"identify\":\"" + product + "\",\"isCycle\":1,"
                + "\"stageRewards\":[{\"taskStageId\":3,\"stageCondition\":\"5\",\"coin\":50,\"amount\":\"5\"}]}";
    }

    /** In the lobby of the game (as the lobby screen leaves the player) with the free field picked. */
    private void inLobbyWithField(int gameId) throws Exception {
        BattleNetManager manager = BattleNetManager.getInstance();
        LobbyTest.signIn(app, "token-1");
        BattleNetManager.connect(app, gameId);
        until(BattleNetManager::isEnterLobby);
        assertTrue(BattleNetManager.isEnterLobby());
        BattleRecord field = new BattleRecord();
        field.fieldID = 1;
        field.status = 1;
        field.cost = new ArrayList<>();
        field.thresholds = new ArrayList<>();
        manager.battleFields = field;
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Starts the screen with the game extra of the battle page and waits for the screen it opens. */
    private <T extends Activity> Intent opens(Class<T> screen, Intent intent) throws Exception {
        return opened(start(screen, intent));
    }

    /** Waits for the screen the prepare screen opens. */
    private Intent opened(Activity activity) throws Exception {
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the prepare screen opens the battle", next);
        assertTrue(activity.isFinishing());
        return next;
    }

    private Intent fromBattlePage(Class<?> screen, int gameId) {
        return new Intent(app, screen).putExtra(IntentExtras.gameKey, KoGameManager.getInstance().getGame(gameId));
    }

    @Test
    public void versusPrepareMatchesASecondPlayerAndOpensTheVersusBattle() throws Exception {
        inLobbyWithField(KOF97);
        Intent battle = opens(BNetPrepareActivity.class, fromBattlePage(BNetPrepareActivity.class, KOF97));
        assertEquals(FbaBNetAgainstModeActivity.class.getName(), battle.getComponent().getClassName());
        assertEquals(6, battle.getIntExtra(IntentExtras.gameRunTypeKey, 0));
        assertEquals(KOF97, ((GameInfo) battle.getSerializableExtra(IntentExtras.gameKey)).id);
        assertEquals(2, BattleNetManager.getInstance().getRoomPlayers().size());
        assertEquals(LobbyServer.get().getRoomId(), BattleNetManager.getInstance().roomId);
    }

    @Test
    public void stagePrepareCreatesARoomAndOpensTheStageBattle() throws Exception {
        inLobbyWithField(SANGUO);
        Intent intent = fromBattlePage(BNetStageModePrepareActivity.class, SANGUO).putExtra("KO_need_create_room", true);
        BNetStageModePrepareActivity prepare = start(BNetStageModePrepareActivity.class, intent);
        // the room owner starts the stage once the second player is ready
        until(() -> prepare.startGameButton.getVisibility() == View.VISIBLE && BattleNetManager.isAllReady());
        prepare.startGameButton.performClick();
        Intent battle = opened(prepare);
        assertEquals(FbaBNetStageModeActivity.class.getName(), battle.getComponent().getClassName());
        assertEquals(SANGUO, ((GameInfo) battle.getSerializableExtra(IntentExtras.gameKey)).id);
        assertTrue(LobbyServer.get().getRoomId() > 0);
    }

    @Test
    public void twoManStagePrepareOpensTheTwoManStageBattle() throws Exception {
        inLobbyWithField(FLIGHT_BOX);
        BNetTwoManStageModePrepareActivity prepare = start(BNetTwoManStageModePrepareActivity.class,
                fromBattlePage(BNetTwoManStageModePrepareActivity.class, FLIGHT_BOX));
        until(() -> prepare.startGameButton.getVisibility() == View.VISIBLE && BattleNetManager.isAllReady());
        prepare.startGameButton.performClick();
        Intent battle = opened(prepare);
        assertEquals(FbaBNetTwoManStageModeActivity.class.getName(), battle.getComponent().getClassName());
        assertEquals(FLIGHT_BOX, ((GameInfo) battle.getSerializableExtra(IntentExtras.gameKey)).id);
    }

    @Test
    public void middleEnterSeatsThePlayerNextToARunningStage() throws Exception {
        inLobbyWithField(SANGUO);
        Intent battle = opens(BNetMiddleEnterPrepareActivity.class,
                fromBattlePage(BNetMiddleEnterPrepareActivity.class, SANGUO));
        assertEquals(FbaBNetStageModeActivity.class.getName(), battle.getComponent().getClassName());
        assertEquals(6, battle.getIntExtra(IntentExtras.gameRunTypeKey, 0));
        assertEquals(ME + LobbyServer.OPPONENT_ID_OFFSET, BattleNetManager.getInstance().userId);
        assertEquals(2, BattleNetManager.getInstance().playerInfos.size());
    }

    private static int shownNumber(View numberView) {
        return ReflectionHelpers.getField(numberView, "number");
    }

    /** Player 1's attacks until the round is decided, delivered on the screen's thread as the gamepad's keys are. */
    private static void playTheRound() {
        for (int i = 0; i < 6; i++) {
            EmulatorManager.getInstance().sendKey(0, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.ACTION_DOWN);
            EmulatorManager.getInstance().sendKey(0, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.ACTION_UP);
        }
    }

    /** A versus match from its prepare screen played to the result screen. */
    private FbaBNetAgainstModeActivity versusToItsResult() throws Exception {
        inLobbyWithField(KOF97);
        Intent intent = opens(BNetPrepareActivity.class, fromBattlePage(BNetPrepareActivity.class, KOF97));
        FbaBNetAgainstModeActivity battle = start(FbaBNetAgainstModeActivity.class, intent);
        until(() -> ShadowEmulator.isRunning() && BattleNetManager.getInstance().isBattleStarted());
        assertTrue(ShadowEmulator.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        playTheRound();
        until(() -> battle.resultFragment != null && battle.resultFragment.isResumed());
        return battle;
    }

    @Test
    public void aVersusMatchIsPlayedToItsResultAndTheRoomLeft() throws Exception {
        FbaBNetAgainstModeActivity battle = versusToItsResult();
        BattleResultFragment2 result = battle.resultFragment;
        assertNotNull("the result screen is shown", result);
        // both seats' wins of the match: the room's two players, one round decided
        assertEquals(2, BattleNetManager.getInstance().roundScores.length);
        int p1 = shownNumber(result.getView().findViewById(R.id.bnet_result_number_p1));
        int p2 = shownNumber(result.getView().findViewById(R.id.bnet_result_number_p2));
        assertEquals(p1 + ":" + p2, 1, p1 + p2);
        // this box's player scored the six hits: the round is won, no coins are taken
        TextView title = result.getView().findViewById(R.id.bnet_result_ktv_win_lose_title);
        assertEquals(app.getString(R.string.ko_bnet_congratulations_to_get_gold), title.getText().toString());

        // the result's show plays out; back to the lobby asks first, then the room is left and the screen closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        result.getView().findViewById(R.id.bnet_result_btn_back_to_lobby).performClick();
        Intent ask = shadowOf(battle).getNextStartedActivity();
        assertEquals(BNetExitActivity.class.getName(), ask.getComponent().getClassName());
        BNetExitActivity exit = start(BNetExitActivity.class, ask);
        exit.quitButton.performClick();
        assertTrue(exit.isFinishing());
        assertTrue(battle.isFinishing());
        assertFalse(ShadowEmulator.isRunning());
        assertFalse(BattleNetManager.getInstance().isInRoom());
        assertEquals(0, LobbyServer.get().getRoomId());
    }

    @Test
    public void theVersusResultIsLeftWithTheRemoteAndTheMatchCountsInTheRecords() throws Exception {
        FbaBNetAgainstModeActivity battle = versusToItsResult();
        // once the result's show has played out, "continue" has the focus and "back to lobby" is beside it
        frames(battle.getWindow(), Duration.ofSeconds(4));
        assertEquals(R.id.bnet_result_btn_continue, battle.getWindow().getCurrentFocus().getId());
        press(battle.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(R.id.bnet_result_btn_back_to_lobby, battle.getWindow().getCurrentFocus().getId());
        press(battle.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent ask = shadowOf(battle).getNextStartedActivity();
        assertEquals(BNetExitActivity.class.getName(), ask.getComponent().getClassName());
        // the exit screen's "quit" leaves the room and closes the battle: a device does not resume it
        BNetExitActivity exit = start(BNetExitActivity.class, ask);
        frames(exit.getWindow(), Duration.ofSeconds(1)); // keys wait for its enter animation
        press(exit.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(exit.isFinishing());
        assertTrue(battle.isFinishing());
        assertFalse(BattleNetManager.getInstance().isInRoom());
        // leaving asks the battle server for the records again: the match counts in them
        until(() -> BnetUserManager.loadCachedAccount().getGeneralAccountFileName(KOF97) != null
                && BnetUserManager.loadCachedAccount().getGeneralAccountFileName(KOF97).totalRound.getValue() == 1);
        PlayerStats record = BnetUserManager.loadCachedAccount().getGeneralAccountFileName(KOF97);
        assertEquals(1, record.totalRound.getValue());
        assertEquals(1, record.scoreA.getValue() + record.scoreB.getValue());
    }

    @Test
    public void theVersusResultsContinueStartsTheNextRound() throws Exception {
        FbaBNetAgainstModeActivity battle = versusToItsResult();
        frames(battle.getWindow(), Duration.ofSeconds(4));
        press(battle.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER); // "continue", focused once the result's show is over
        // the other player gets ready again: the room starts the next round, played to its result
        until(() -> BattleNetManager.getInstance().isBattleStarted() && ShadowEmulator.isRunning());
        assertTrue(BattleNetManager.getInstance().isBattleStarted());
        playTheRound();
        until(() -> battle.resultFragment != null && battle.resultFragment.isResumed());
        assertTrue(battle.resultFragment.isResumed());
    }

    @Test
    public void theBattleScreenGetsSubsidyTaskEventsAgainAfterAPauseAndResume() throws Exception {
        inLobbyWithField(KOF97);
        Intent intent = opens(BNetPrepareActivity.class, fromBattlePage(BNetPrepareActivity.class, KOF97));
        FbaBNetAgainstModeActivity battle = start(FbaBNetAgainstModeActivity.class, intent);
        opened.get(opened.size() - 1).pause().resume(); // e.g. the settings opened and closed
        List<?> listeners = ReflectionHelpers.getField(TaskManager.getInstance(), "mTaskListenerList");
        assertTrue(listeners.contains(ReflectionHelpers.getField(battle, "networkListener")));
    }

    @Test
    public void aStageIsPlayedAfterTheCoinIsInsertedToItsPassResult() throws Exception {
        playStageToItsPassResult(BNetStageModePrepareActivity.class, FbaBNetStageModeActivity.class, SANGUO,
                BNetPassAllFragment.class);
    }

    @Test
    public void aTwoManStageIsPlayedToItsPassResult() throws Exception {
        playStageToItsPassResult(BNetTwoManStageModePrepareActivity.class, FbaBNetTwoManStageModeActivity.class,
                FLIGHT_BOX, PassAllResultFragment.class);
    }

    @Test
    public void aWatcherJoinsTheRunningStageInTheFreeSeat() throws Exception {
        inLobbyWithField(SANGUO);
        FbaBNetStageModeActivity stage = start(FbaBNetStageModeActivity.class,
                opened(start(BNetMiddleEnterPrepareActivity.class, fromBattlePage(BNetMiddleEnterPrepareActivity.class, SANGUO))));
        // the running game is watched, with the choice to join it or change rooms
        until(() -> ShadowEmulator.isRunning() && stage.joinOperationFragment != null && stage.joinOperationFragment.isResumed());
        assertEquals(10, ShadowEmulator.getType());
        assertTrue(stage.joinOperationFragment != null && stage.joinOperationFragment.isResumed());

        // the remote's OK on the focused "join" button
        assertEquals(R.id.fba_bnet_emu_btn_join_game, stage.getWindow().getCurrentFocus().getId());
        press(stage.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        // seated next to the owner: the core is told which player this box drives
        until(() -> "4:P2".equals(ShadowEmulator.getLastExtra()));
        assertEquals("4:P2", ShadowEmulator.getLastExtra());
        assertEquals(2, BattleNetManager.getInstance().getMyBattlePlayer().roundStatus);
        assertFalse(BattleNetManager.getInstance().inFieldTrail);
        assertTrue(stage.joinOperationFragment == null || !stage.joinOperationFragment.isResumed());
    }

    @Test
    public void aWatcherOfAGameWithoutChatJoinsTheRunningGame() throws Exception {
        inLobbyWithField(KOF97);
        FbaBNetStageModeActivity stage = start(FbaBNetStageModeActivity.class,
                opened(start(BNetMiddleEnterPrepareActivity.class, fromBattlePage(BNetMiddleEnterPrepareActivity.class, KOF97))));
        until(() -> stage.joinOperationFragment != null && stage.joinOperationFragment.isResumed());
        press(stage.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        until(() -> "4:P2".equals(ShadowEmulator.getLastExtra()));
        assertEquals("4:P2", ShadowEmulator.getLastExtra());
    }

    /** The room owner starts the stage from its prepare screen, plays it once the coin is in, and leaves from the result. */
    private void playStageToItsPassResult(Class<? extends BNetStageModePrepareActivity> prepareScreen,
            Class<? extends FbaBNetStageModeActivity> battleScreen, int gameId, Class<?> passResult) throws Exception {
        inLobbyWithField(gameId);
        BNetStageModePrepareActivity prepare = start(prepareScreen,
                fromBattlePage(prepareScreen, gameId).putExtra("KO_need_create_room", true));
        until(() -> prepare.startGameButton.getVisibility() == View.VISIBLE && BattleNetManager.isAllReady());
        prepare.startGameButton.performClick();
        FbaBNetStageModeActivity stage = start(battleScreen, opened(prepare));
        // the coin drops in, the game runs and the coin's show clears the waiting screen
        until(() -> stage.insertCoinsView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, stage.insertCoinsView.getVisibility());
        until(() -> ShadowEmulator.isRunning() && stage.playerStatusView.getVisibility() == View.GONE);
        assertTrue(ShadowEmulator.isRunning());
        assertEquals(View.GONE, stage.playerStatusView.getVisibility());

        playTheRound();
        until(() -> stage.resultFragment != null && stage.resultFragment.isResumed());
        assertTrue("the pass-all result is shown", passResult.isInstance(stage.resultFragment));
        // both players of the room with the stage's score
        View shown = stage.resultFragment.getView();
        for (int row : new int[] {R.id.ko_pass_all_item_p1, R.id.ko_pass_all_item_p2}) {
            TextView score = shown.findViewById(row).findViewById(R.id.level_result_item_view_tv_score);
            assertEquals(app.getString(R.string.ko_bnet_result_score, 6000), score.getText().toString());
        }

        // back to the lobby: the room is left and the screen closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        shown.findViewById(R.id.bnet_result_btn_back_to_lobby).performClick();
        assertTrue(stage.isFinishing());
        assertFalse(ShadowEmulator.isRunning());
        assertFalse(BattleNetManager.getInstance().isInRoom());
    }
}
