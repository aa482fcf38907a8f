/*
 * Robolectric tests that launch a minimal FBAEmulatorActivity subclass against shadowed emulator
 * and native-library classes, then drive it through EmulatorManager key and event calls. setUp
 * creates an empty ROM file and a GameInfo for it, resets the shadows, and hooks the result and
 * stage-clear listeners into a synchronized event list. tearDown unhooks those static listeners so
 * they cannot reach the next test. Core callbacks can arrive on another thread, so waitFor polls
 * while idling the main looper.
 */
package cn.elreza.emulator.arcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.KeyEvent;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.NoKeyHandler;
import cn.elreza.emulator.base.EmulatorUtils;
import cn.elreza.emulator.download.PackageItem;
import cn.elreza.emulator.host.ShadowEmulator;
import cn.elreza.emulator.host.ShadowNativeLibLoader;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gp.input.GamePad2;
import cn.elreza.ko.resource.IntentExtras;
import cn.elreza.ko.resource.ResourceManager;
import cn.elreza.ko.tv.emu.FbaSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The arcade emulator base as the screens join it (FBAEmulatorActivity + EmulatorManager + the
 * core): a game is loaded and played to its stage clear and result, paused for the menu, saved and
 * loaded back, a setting is applied, and the game is left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArcadeEmulatorTest {

    /** The smallest arcade screen: the FBA layout, no HUD. */
    public static class Screen extends FBAEmulatorActivity {
        @Override
        protected void initView() {
            // Sets only the bare FBA layout in place of the parent's view setup.
            setContentView(R.layout.ko_emu_fba_new_activity);
        }

        /**
         * gameStarted makes the native run call happen once per activity. Later calls only resume,
         * so coming back from the menu does not restart the game.
         */
        @Override
        protected void startGame2() {
            if (!gameStarted) {
                Emulator.nativeRunGame(0, 0L, 0, 0, 0, 0, 0);
                gameStarted = true;
            }
            // While a game dialog is showing, emulation is not resumed here.
            if (!isGameDialogShowing()) {
                resumeEmulation();
            }
        }

        /**
         * NoKeyHandler consumes no key, so these tests feed input through EmulatorManager.sendKey.
         */
        @Override
        protected GamePad2 createKeyHandler() {
            return new NoKeyHandler();
        }
    }

    Application app;
    GameInfo game;
    /**
     * The listeners fire from the core's thread while the test thread reads, hence the
     * synchronized list.
     */
    final List<String> events = java.util.Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Shadow state is static, so it is cleared before every test.
        ShadowEmulator.reset();
        ShadowNativeLibLoader.reset();
        // libarc.so / libKOFrameWork.so are built into the app here
        ResourceManager.getInstance().dynamicLoadEnabled = false;
        File roms = new File(app.getFilesDir(), "FBA/roms");
        roms.mkdirs();
        File rom = new File(roms, "kof97.zip");
        // The ROM file is empty; only its directory and name go into GameInfo.
        rom.createNewFile();
        game = new GameInfo();
        game.id = 100011;
        // Type 5 matches the getEmuStatesPath(app, 5) calls that locate save slots later.
        game.type = 5;
        game.name = "kof97";
        game.filePath = roms.getAbsolutePath();
        game.fileName = "kof97.zip";
        // Each result is recorded as winLose/stage/first score, and each stage clear as its count,
        // in arrival order.
        Emulator.setResultListener((winLose, stage, scores) -> events.add("result:" + winLose + "/" + stage + "/" + scores[0]));
        Emulator.setStageClearListener(count -> events.add("clear:" + count));
    }

    @After
    public void tearDown() {
        Emulator.setResultListener(null);
        Emulator.setStageClearListener(null);
        ShadowEmulator.reset();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // There is a ten-second deadline; each loop sleeps 5 ms and runs 60 ms of main-looper time
        // so posted work can complete.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
        // The condition is checked again here, so a timeout fails the test instead of letting it
        // continue.
        assertTrue(condition.getAsBoolean());
    }

    ActivityController<Screen> start() throws InterruptedException {
        Intent intent = new Intent(app, Screen.class).putExtra(IntentExtras.gameKey, game);
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class, intent).setup();
        // setup can return before the core runs, so the controller is returned only once the
        // shadow reports running.
        waitFor(ShadowEmulator::isRunning);
        return controller;
    }

    /**
     * Sends a down and then an up for player 0, which is a full press.
     */
    static void press(int keyCode) {
        EmulatorManager.getInstance().sendKey(0, keyCode, KeyEvent.ACTION_DOWN);
        EmulatorManager.getInstance().sendKey(0, keyCode, KeyEvent.ACTION_UP);
    }

    @Test
    public void aGameIsPlayedToItsStageClearAndResult() throws Exception {
        ActivityController<Screen> controller = start();
        assertFalse(controller.get().isFinishing());
        // The core's driver name comes from game.name.
        assertEquals("kof97", Emulator.drvInfoName);

        for (int i = 0; i < 5; i++) {
            press(KeyEvent.KEYCODE_BUTTON_A);
        }
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        // Nothing has been reported after six presses, so the clear and the result both follow
        // from the X press.
        assertTrue(events.isEmpty());
        press(KeyEvent.KEYCODE_BUTTON_X);

        // from the core's own thread: the stage cleared (0), and its "player wins" (0) reaches the listener as 1, with
        // the stage and P1's score
        waitFor(() -> events.size() == 2);
        assertEquals("[clear:0, result:1/1/6000]", events.toString());
    }

    @Test
    public void theMenuPausesAndAStateIsSavedAndLoadedBack() throws Exception {
        start();
        press(KeyEvent.KEYCODE_BUTTON_A);
        press(KeyEvent.KEYCODE_BUTTON_B);
        assertEquals(2000, ShadowEmulator.getScore(0));

        // The manager callback's isLoaded pauses the core, as the next assertion checks.
        EmulatorManager.getInstance().callback.isLoaded();
        assertFalse(ShadowEmulator.isRunning());
        // A size-1 item carrying the slot 1 path for kof97 is what notifyEvent takes to save a
        // state; the state file and its screenshot are then checked on disk.
        PackageItem slot = new PackageItem();
        slot.size = 1;
        slot.path = EmulatorUtils.getSlotFilePath(EmulatorUtils.getEmuStatesPath(app, 5), "kof97", 1);
        EmulatorManager.getInstance().notifyEvent(slot);
        assertTrue(new File(slot.path).exists());
        assertTrue(new File(EmulatorUtils.getShotCutPicPath(EmulatorUtils.getEmuStatesPath(app, 5), "kof97", 1)).exists());
        // release resumes the paused core.
        EmulatorManager.getInstance().release();
        assertTrue(ShadowEmulator.isRunning());

        // Y raises the score to 3000, so that reloading the slot visibly brings it back to 2000.
        press(KeyEvent.KEYCODE_BUTTON_Y);
        assertEquals(3000, ShadowEmulator.getScore(0));
        EmulatorManager.getInstance().callback.handleEvent(slot);
        assertEquals(2000, ShadowEmulator.getScore(0));
    }

    @Test
    public void aChangedSettingIsAppliedWhenTheGameResumes() throws Exception {
        ActivityController<Screen> controller = start();
        // The game is paused while the settings screen is in front.
        controller.pause();
        // the settings screen the menu opens
        FbaSettingActivity settings = Robolectric.buildActivity(FbaSettingActivity.class).setup().get();
        ((ListPreference) settings.findPreference(FbaPreferences.KEY_FRAME_SKIP)).setValueIndex(1);
        // Index 1 of the frame-skip list gives frame skip 1 in both the shadow and Emulator after
        // the resume.
        settings.finish();
        controller.resume();
        assertEquals(1, ShadowEmulator.getFrameSkip());
        assertEquals(1, Emulator.getFrameSkip());
    }

    @Test
    public void aChoiceConfirmedAsItOpensKeepsItsValue() throws Exception {
        FbaSettingActivity settings = Robolectric.buildActivity(FbaSettingActivity.class).setup().get();
        ListPreference frameSkip = (ListPreference) settings.findPreference(FbaPreferences.KEY_FRAME_SKIP);
        // The stored value is set before the dialog opens, so the dialog opens on "3".
        frameSkip.setValue("3");
        // the choice opens on the stored value, and OK confirms it
        ReflectionHelpers.callInstanceMethod(frameSkip, "onClick");
        // onClick is protected on DialogPreference and is called by reflection above to open this
        // dialog.
        Dialog choice = frameSkip.getDialog();
        // Idling lets the dialog finish showing before the key arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // DPAD_CENTER confirms the preselected choice, which closes the dialog without changing
        // the value.
        choice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(choice.isShowing());
        assertEquals("3", frameSkip.getValue());
    }

    @Test
    public void quittingLeavesTheGameAndStopsTheCore() throws Exception {
        ActivityController<Screen> controller = start();
        // The manager's start quits: the screen finishes and the core stops.
        EmulatorManager.getInstance().start();
        assertTrue(controller.get().isFinishing());
        assertFalse(ShadowEmulator.isRunning());
        // The callback is cleared only after the full lifecycle ends in destroy.
        controller.pause().stop().destroy();
        assertEquals(null, EmulatorManager.getInstance().callback);
    }

    @Test
    public void withoutItsLibrariesTheGameDoesNotStart() throws Exception {
        // With dynamic loading on and no downloaded libraries, the screen finishes before loading
        // arc.
        ResourceManager.getInstance().dynamicLoadEnabled = true;
        Intent intent = new Intent(app, Screen.class).putExtra(IntentExtras.gameKey, game);
        Screen screen = Robolectric.buildActivity(Screen.class, intent).setup().get();
        assertTrue(screen.isFinishing());
        assertFalse(ShadowNativeLibLoader.isLoaded("arc"));
        // ResourceManager is a shared singleton; setUp also clears this flag, so a failed
        // assertion above cannot affect later tests.
        ResourceManager.getInstance().dynamicLoadEnabled = false;
    }
}
