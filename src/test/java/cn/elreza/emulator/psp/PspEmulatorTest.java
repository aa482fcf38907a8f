/*
 * Robolectric test that launches a minimal PpssppActivity subclass with an empty ISO file and
 * drives it through EmulatorManager. It checks the shadowed native app's running flag, game path
 * and key log. The screen's main handler starts the emulator on any message, and start idles the
 * main looper for 100 ms so that this happens before the assertions. tearDown resets the shadow so
 * a running game does not reach the next test.
 */
package cn.elreza.emulator.psp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.NoKeyHandler;
import cn.elreza.emulator.download.PackageItem;
import cn.elreza.emulator.host.ShadowNativeApp;
import cn.elreza.emulator.host.ShadowNativeLibLoader;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gp.input.GamePad2;
import cn.elreza.ko.resource.IntentExtras;
import cn.elreza.ko.resource.ResourceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * The PSP emulator base as the screens join it (PpssppActivity + EmulatorManager + the core): the
 * game is started, played with keys while sound runs, paused for the menu, saved to a slot, and
 * quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PspEmulatorTest {

    /** The smallest PSP screen: the PSP layout, the main handler starting the emulator. */
    public static class Screen extends PpssppActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setMainHandler(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Every message, whatever its what, starts the emulator with an empty
                    // PackageItem.
                    startEmulator(new PackageItem());
                }
            });
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // exitGame runs after the parent's teardown, which stops the native game once the
            // screen is destroyed, as the final assertion checks.
            exitGame();
        }

        @Override
        protected GamePad2 createKeyHandler() {
            return new NoKeyHandler();
        }
    }

    Application app;
    GameInfo game;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The shadows keep static state, so both are cleared before the test.
        ShadowNativeApp.reset();
        ShadowNativeLibLoader.reset();
        ResourceManager.getInstance().dynamicLoadEnabled = false;
        File dir = new File(app.getFilesDir(), "PSP/iso");
        dir.mkdirs();
        File iso = new File(dir, "ULUS10391.iso");
        iso.createNewFile();
        game = new GameInfo();
        game.id = 200001;
        game.type = 6;
        game.status = 4;
        game.packageName = "ULUS10391.iso";
        game.filePath = dir.getAbsolutePath();
        game.fileName = "ULUS10391.iso";
    }

    @After
    public void tearDown() {
        ShadowNativeApp.reset();
    }

    ActivityController<Screen> start() {
        Intent intent = new Intent(app, Screen.class).putExtra(IntentExtras.gameKey, game);
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class, intent).setup();
        // Lets the posted start message run so the native game is running before control returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller;
    }

    @Test
    public void aGameIsPlayedSavedAndQuit() throws Exception {
        ActivityController<Screen> controller = start();
        assertTrue(ShadowNativeApp.isRunningGame());
        // The native side must receive the same path that GameInfo.getLocalFilePath builds from
        // the directory and file name set above.
        assertEquals(game.getLocalFilePath(), ShadowNativeApp.getGame());

        EmulatorManager.getInstance().sendKey(0, KeyEvent.KEYCODE_BUTTON_X, KeyEvent.ACTION_DOWN);
        EmulatorManager.getInstance().sendKey(0, KeyEvent.KEYCODE_BUTTON_X, KeyEvent.ACTION_UP);
        // The shadow logs keys as player:code:action, in the order they were sent.
        assertEquals("[0:" + KeyEvent.KEYCODE_BUTTON_X + ":down, 0:" + KeyEvent.KEYCODE_BUTTON_X + ":up]",
                ShadowNativeApp.getKeys().toString());

        // the menu pauses the game; "continue" resumes it
        EmulatorManager.getInstance().callback.isLoaded();
        // While the menu is open the native game is paused, and release resumes it.
        assertFalse(ShadowNativeApp.isRunningGame());
        EmulatorManager.getInstance().release();
        assertTrue(ShadowNativeApp.isRunningGame());

        // All three button states start false, before any slot is saved.
        assertArrayEquals(new boolean[]{false, false, false}, EmulatorManager.getInstance().getButtonStates());
        PackageItem slot = new PackageItem();
        slot.size = 1;
        // A size-1 item without a path is enough for notifyEvent; afterwards only the middle state
        // is true.
        EmulatorManager.getInstance().notifyEvent(slot);
        assertArrayEquals(new boolean[]{false, true, false}, EmulatorManager.getInstance().getButtonStates());

        // The manager's start quits the game and finishes the screen.
        EmulatorManager.getInstance().start();
        assertTrue(controller.get().isFinishing());
        // Destroy runs the screen's onDestroy and so exitGame, which stops the native game.
        controller.pause().stop().destroy();
        assertFalse(ShadowNativeApp.isRunningGame());
    }
}
