package cn.elreza.ko.tv.emu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.arcade.Emulator;
import cn.elreza.emulator.arcade.FbaPreferences;
import cn.elreza.emulator.base.EmulatorUtils;
import cn.elreza.emulator.host.ShadowEmulator;
import cn.elreza.emulator.host.ShadowNativeApp;
import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.resource.IntentExtras;
import cn.elreza.ko.resource.ResourceManager;
import cn.elreza.ko.tv.ScreenTests;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.game.LibraryFixture;
import cn.elreza.ko.gm.database.GameDatabase2;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.arena.MainFrameActivity;
import cn.elreza.ko.tv.arena.NewGameDetail2Activity;
import cn.elreza.ko.tv.data.GameInfoCache;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.ko.tv.data2.PspServerEntry;
import cn.elreza.ko.tv.emu.bnet.PspBNetActivity;
import cn.elreza.ko.util.CIDUtils;
import cn.elreza.tv.gamebox.PspResLoadActivity;
import cn.elreza.battle.host.BattleAnswers;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.tv.gamebox.KoLobbyActivity;
import cn.elreza.tv.gamebox.LobbyResLoadActivity;
import cn.elreza.stub.server.LoopbackServer;
import cn.elreza.tv.gamebox.GamePrepareActivity;
import cn.elreza.tv.gamebox.MemoryCleanActivity;

import com.calvilio.engine.sdk.CalviLioEngine;
import com.calvilio.user.sdk.core.UserManager;
import com.calvilio.user.sdk.bean.UserInfoEntry;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Playing a game behind the app-key check: from the preparation screen (started as GameLauncher starts it) through
 * the memory-clean screen into the arcade screen, played to its result and left; the in-game menu saving and loading
 * a state through the slot screen; an emulator setting changed from the menu and applied; a PSP game whose resource
 * pack is downloaded by its loader, then prepared (its battle server asked) into the PSP screen, saved there and
 * left; an arcade game's lobby resource pack downloaded by its loader, which then opens the lobby with its fields.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayPathTest {
    /** The arcade game whose end the screen shows in a dialog. */
    private static final int GAME = 100680;

    private Application app;
    private GameInfo game;

    @BeforeClass
    public static void servers() {
        LoopbackServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true;
        ShadowEmulator.reset();
        // the arcade core is built into the box (no library download)
        ResourceManager.getInstance().dynamicLoadEnabled = false;
        // the app's start ends with the server configs (which set the user manager up afresh); then the player signs in
        until(() -> ((KoCoreApplicationImpl) KoCoreApplicationImpl.getInstance()).initDone);
        signIn();

        File roms = new File(app.getFilesDir(), "FBA/roms");
        roms.mkdirs();
        new File(roms, "kof97.zip").createNewFile();
        game = new GameInfo();
        game.id = GAME;
        game.type = 5;
        game.name = "kof97";
        game.nameEn = "kof97";
        game.filePath = roms.getPath();
        game.fileName = "kof97.zip";
    }

    /** A signed-in player (the preparation screen needs one). */
    private void signIn() throws Exception {
        // a device has an android id (the user manager counts as set up only with one)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "play-device");
        KoCoreApplicationImpl.initBnet(ServerConfigsManager.getServerConfigs(), app);
        UserInfoEntry user = new UserInfoEntry();
        user.userID = new KOInteger(4242);
        user.token = "play-token";
        user.nickName = "me";
        Method set = UserManager.class.getDeclaredMethod("setUserInfo", UserInfoEntry.class);
        set.setAccessible(true);
        set.invoke(BnetUserManager.loadCachedAccount(), user);
    }

    @After
    public void tearDown() {
        ShadowEmulator.reset();
    }

    private static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.call());
    }

    private static Intent next(Activity from, Class<?> expected) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A remote's key, pressed and released 80 ms later. */
    private static void press(Activity activity, int keyCode) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now + 80, KeyEvent.ACTION_UP, keyCode, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A player's attack, as the gamepad listener hands it to the core. */
    private static void attack() {
        EmulatorManager.getInstance().sendKey(0, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.ACTION_DOWN);
        EmulatorManager.getInstance().sendKey(0, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.ACTION_UP);
    }

    /** Opens the arcade screen the way the preparation and memory-clean screens lead to it. */
    private ActivityController<FbaMainActivity> arcade() throws Exception {
        // as GameLauncher.startGameFromBattle starts the preparation screen (mode 4, not from a battle)
        Intent prepare = new Intent(app, GamePrepareActivity.class).putExtra(ExtraKeys.baseKeyA, game)
                .putExtra(ExtraKeys.startGameFromKey, 4).putExtra("is_from_battle", false);
        GamePrepareActivity prep = Robolectric.buildActivity(GamePrepareActivity.class, prepare).setup().get();
        assertFalse(prep.isFinishing());
        // the arcade control guide is shown; any key starts the game
        assertEquals(View.VISIBLE, prep.findViewById(R.id.game_prepare_lyt_game_guide).getVisibility());
        press(prep, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent clean = next(prep, MemoryCleanActivity.class);
        assertEquals(GAME, ((GameInfo) clean.getSerializableExtra(ExtraKeys.baseKeyA)).id);

        // (never destroyed here: its onDestroy ends the process)
        MemoryCleanActivity cleaner = Robolectric.buildActivity(MemoryCleanActivity.class, clean).setup().get();
        Intent play = next(cleaner, FbaMainActivity.class);
        assertTrue(cleaner.isFinishing());

        ActivityController<FbaMainActivity> screen = Robolectric.buildActivity(FbaMainActivity.class, play).setup();
        until(ShadowEmulator::isRunning);
        // the gamepad and the menu are wired 1.5 s after the screen resumes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return screen;
    }

    @Test
    public void anArcadeGameIsPreparedPlayedToItsResultAndLeft() throws Exception {
        FbaMainActivity screen = arcade().get();
        assertEquals("kof97", Emulator.drvInfoName);

        for (int i = 0; i < 6; i++) {
            attack();
        }
        until(() -> screen.gameOverDialog != null && screen.gameOverDialog.isAdded());
        DialogFragment over = screen.gameOverDialog;
        // the stage is cleared: the dialog says so
        assertEquals("game_over_completed_fragment_dialog", over.getTag());
        assertNotNull(screen.getFragmentManager().findFragmentByTag(over.getTag()));

        // back to the lobby: the game stops and the screen closes
        over.getDialog().findViewById(R.id.prompt_dialog_btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertFalse(ShadowEmulator.isRunning());
    }

    @Test
    public void theMenuSavesAStateAndLoadsItBack() throws Exception {
        FbaMainActivity screen = arcade().get();
        attack();
        attack();
        assertEquals(2000, ShadowEmulator.getScore(0));

        // Back opens the menu and pauses the game
        press(screen, KeyEvent.KEYCODE_BACK);
        assertTrue(screen.gameDialog.isShowing());
        assertFalse(ShadowEmulator.isRunning());
        screen.gameDialog.findViewById(R.id.emu_menu_save).performClick();
        Intent save = next(screen, StateSlotsActivity.class);
        assertEquals(1, save.getIntExtra(ExtraKeys.slotModeKey, 0));
        StateSlotsActivity slots = Robolectric.buildActivity(StateSlotsActivity.class, save).setup().get();
        slots.findViewById(R.id.state_slot_layout2).performClick();
        assertTrue(slots.isFinishing());
        String states = EmulatorUtils.getEmuStatesPath(app, 5);
        assertTrue(new File(EmulatorUtils.getSlotFilePath(states, "kof97", 1)).exists());

        // continue, score on, then load slot 2 back
        EmulatorManager.getInstance().release();
        attack();
        assertEquals(3000, ShadowEmulator.getScore(0));
        press(screen, KeyEvent.KEYCODE_BACK);
        screen.gameDialog.findViewById(R.id.emu_menu_load).performClick();
        Intent load = next(screen, StateSlotsActivity.class);
        assertEquals(2, load.getIntExtra(ExtraKeys.slotModeKey, 0));
        slots = Robolectric.buildActivity(StateSlotsActivity.class, load).setup().get();
        slots.findViewById(R.id.state_slot_layout2).performClick();
        assertTrue(slots.isFinishing());
        assertEquals(2000, ShadowEmulator.getScore(0));
    }

    @Test
    public void aSettingChangedFromTheMenuIsApplied() throws Exception {
        ActivityController<FbaMainActivity> controller = arcade();
        FbaMainActivity screen = controller.get();
        press(screen, KeyEvent.KEYCODE_BACK);
        screen.gameDialog.findViewById(R.id.emu_menu_setting).performClick();
        Intent open = next(screen, FbaSettingActivity.class);

        controller.pause();
        FbaSettingActivity settings = Robolectric.buildActivity(FbaSettingActivity.class, open).setup().get();
        ((ListPreference) settings.findPreference(FbaPreferences.KEY_FRAME_SKIP)).setValueIndex(1);
        settings.finish();
        controller.resume();
        assertEquals(1, ShadowEmulator.getFrameSkip());
    }

    @Test
    public void aPspGameLoadsItsResourcesIsPreparedAndOpensThePspScreen() throws Exception {
        // the PSP game in the library, its resource pack on the server
        File iso = new File(app.getFilesDir(), "PSP/iso");
        iso.mkdirs();
        new File(iso, "ULUS10391.iso").createNewFile();
        GameInfo psp = new GameInfo();
        psp.id = 102723;
        psp.type = 6;
        psp.status = 4;
        psp.name = "psp game";
        psp.nameEn = "psp game";
        psp.packageName = "ULUS10391.iso";
        psp.filePath = iso.getPath();
        psp.fileName = "ULUS10391.iso";
        LibraryFixture.reset();
        GameDatabase2.getInstance().open(app, new File(app.getFilesDir(), "gamedb").getPath());
        GameDatabase2.getInstance().insertGame(psp);
        LibraryFixture.start(app);
        signIn(); // the library's fresh start forgets the signed-in player
        // the app's own packed resources stand in for the game's resource pack (an apk of resources)
        byte[] pack = Files.readAllBytes(new File(app.getApplicationInfo().sourceDir).toPath());
        File probe = File.createTempFile("res", ".apk");
        Files.write(probe.toPath(), pack);
        LoopbackServer.register("res_102723.apk", r -> LoopbackServer.Reply.file(pack));
        LoopbackServer.register("getPspBattleServer.do", r -> LoopbackServer.Reply.ok(
                "{\"lobbyIP\":\"127.0.0.1\",\"lobbyPort\":7000,\"groupNum\":1}"));
        try {
            PspResLoadActivity loader = pspLoader(102723, "http://res.arena.example/res_102723.apk",
                    CIDUtils.getCidHex(probe), null);
            Intent prepare = next(loader, GamePrepareActivity.class);
            assertTrue(new File(ApkResourceManager.getInstance().getResFilePath(102723)).exists());
            assertEquals(4, prepare.getIntExtra(ExtraKeys.startGameFromKey, 0));
            assertTrue(loader.isFinishing());

            // no gamepad: the screen says so; "go on" shows the PSP control guide, where a key starts the game
            GamePrepareActivity prep = Robolectric.buildActivity(GamePrepareActivity.class, prepare).setup().get();
            assertFalse(prep.isFinishing());
            assertEquals(View.VISIBLE, prep.findViewById(R.id.game_prepare_lyt_none_gamepad).getVisibility());
            prep.findViewById(R.id.game_prepare_bt_go_game).performClick();
            assertEquals(View.VISIBLE, prep.findViewById(R.id.game_prepare_lyt_game_guide).getVisibility());
            press(prep, KeyEvent.KEYCODE_DPAD_CENTER);
            Intent play = next(prep, PspBNetActivity.class);
            assertEquals(102723, ((GameInfo) play.getSerializableExtra(IntentExtras.gameKey)).id);
            assertEquals("127.0.0.1", ((PspServerEntry) play.getSerializableExtra("psp_server_entry")).lobbyIp);

            // the PSP screen runs the game from its file
            ShadowNativeApp.reset();
            ActivityController<PspBNetActivity> controller = Robolectric.buildActivity(PspBNetActivity.class, play).setup();
            PspBNetActivity screen = controller.get();
            until(ShadowNativeApp::isRunningGame);
            assertFalse(screen.isFinishing());
            assertEquals(psp.getLocalFilePath(), ShadowNativeApp.getGame());

            // Back opens the menu; its save item opens the PSP slots, where slot 2 is saved
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            press(screen, KeyEvent.KEYCODE_BACK);
            assertTrue(screen.gameDialog.isShowing());
            // DOWN from 继续游戏 reaches 关闭语音
            screen.gameDialog.getWindow().getDecorView().dispatchWindowFocusChanged(true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.gameDialog.findViewById(R.id.emu_menu_continue).requestFocus();
            ScreenTests.press(screen.gameDialog.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
            assertEquals(R.id.emu_menu_openvoice, screen.gameDialog.getCurrentFocus().getId());
            screen.gameDialog.findViewById(R.id.emu_menu_save).performClick();
            Intent save = next(screen, PspSlotActivity.class);
            assertEquals(1, save.getIntExtra(ExtraKeys.slotModeKey, 0));
            PspSlotActivity slots = Robolectric.buildActivity(PspSlotActivity.class, save).setup().get();
            slots.findViewById(R.id.state_slot_layout2).performClick();
            until(slots::isFinishing);
            assertTrue(EmulatorManager.getInstance().getButtonStates()[1]);

            // the menu's quit leaves the game
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            press(screen, KeyEvent.KEYCODE_BACK);
            screen.gameDialog.findViewById(R.id.emu_menu_quit).performClick();
            until(screen::isFinishing);
            controller.pause().stop().destroy();
            assertFalse(ShadowNativeApp.isRunningGame());

            // a PSP game without sidebar tips opens its screen too
            GameInfo plain = (GameInfo) play.getSerializableExtra(IntentExtras.gameKey);
            plain.id = 102725;
            Files.copy(probe.toPath(), new File(ApkResourceManager.getInstance().getResFilePath(102725)).toPath());
            PspBNetActivity other = Robolectric.buildActivity(PspBNetActivity.class,
                    new Intent(play).putExtra(IntentExtras.gameKey, plain)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertFalse(other.isFinishing());
        } finally {
            LoopbackServer.reset();
        }
    }

    /** The detail page's PSP game, as its start button hands it to the loader, and the loader it opens. */
    private PspResLoadActivity pspLoader(int id, String templateUrl, String templateCid, String packageName) {
        GameImages detail = new GameImages();
        detail.gameId = new KOInteger(id);
        detail.gameName = "psp game";
        detail.type = new KOInteger(6);
        detail.templateUrl = templateUrl;
        detail.templateCid = templateCid;
        detail.packageName = packageName;
        return Robolectric.buildActivity(PspResLoadActivity.class,
                new Intent(app, PspResLoadActivity.class).putExtra("newGameDetail", detail)).setup().get();
    }

    /** A PSP game that the library does not list yet (the detail's Start lets it through) is prepared from its detail. */
    @Test
    public void aPspGameNotYetInTheLibraryIsPreparedFromItsDetail() throws Exception {
        LibraryFixture.start(app);
        signIn();
        // its resource pack is on the box already
        File res = new File(ApkResourceManager.getInstance().getResFilePath(102724));
        res.getParentFile().mkdirs();
        Files.copy(new File(app.getApplicationInfo().sourceDir).toPath(), res.toPath());
        PspResLoadActivity loader = pspLoader(102724, null, CIDUtils.getCidHex(res), "ULUS10392.iso");
        GameInfo game = (GameInfo) next(loader, GamePrepareActivity.class).getSerializableExtra(ExtraKeys.baseKeyA);
        assertEquals(102724, game.id);
        assertEquals("ULUS10392.iso", game.fileName);
        assertEquals(RomPathManager.getInstance(app).getRomsPath(app, 6), game.filePath);
    }

    @Test
    public void anArcadeGamesLobbyResourcesAreDownloadedThenTheLobbyOpens() throws Exception {
        // the battle servers' stand-ins; their answers are encrypted with the key the app-key check gives
        EncryptUtils.setDesKey("play-test-key");
        BattleAnswers.register();
        byte[] pack = Files.readAllBytes(new File(app.getApplicationInfo().sourceDir).toPath());
        File probe = File.createTempFile("res", ".apk");
        Files.write(probe.toPath(), pack);
        LoopbackServer.register("res_100680.apk", r -> LoopbackServer.Reply.file(pack));
        try {
            // the detail page's game, as its start button hands it to the loader
            GameImages detail = new GameImages();
            detail.gameId = new KOInteger(GAME);
            detail.gameName = "kof97";
            detail.type = new KOInteger(5);
            detail.templateUrl = "http://res.arena.example/res_100680.apk";
            detail.templateCid = CIDUtils.getCidHex(probe);
            LobbyResLoadActivity loader = Robolectric.buildActivity(LobbyResLoadActivity.class,
                    new Intent(app, LobbyResLoadActivity.class).putExtra("newGameDetail", detail)).setup().get();
            Intent lobby = next(loader, KoLobbyActivity.class);
            assertTrue(new File(ApkResourceManager.getInstance().getResFilePath(GAME)).exists());
            assertEquals(GAME, ((GameImages) lobby.getSerializableExtra("newGameDetail")).gameId.getValue());
            assertTrue(lobby.getStringExtra("field_list_json").contains("fieldID"));
            assertTrue(loader.isFinishing());
        } finally {
            // the sandbox keeps the battle net for the next test: leave the lobby, drop the engine and its listener
            BattleNetManager.getInstance().exitLobby();
            if (CalviLioEngine.getInstance().isInit()) {
                CalviLioEngine.getInstance().uninit();
            }
            BattleNetManager.getInstance().engineListener = null;
            LoopbackServer.reset();
            EncryptUtils.setDesKey(null);
        }
    }
}
