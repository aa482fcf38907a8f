/*
 * Checks that remapping a gamepad's buttons on PadKeyMappingActivity changes the key codes a game
 * receives. setUp registers a fake gamepad with the shadow InputManager. The test sends one raw
 * key through GamePadManager in game mode to a listener that records every key, then opens the
 * mapping screen for that pad, which puts the manager into mapping mode. It feeds the screen ten
 * key-ups, checks the stored preferences and the translated codes in game mode, and finally polls
 * until the mapping reaches MappingServer.
 */
package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.GamePadDetectionTest;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.OnPlayerListener;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.host.MappingServer;
import cn.elreza.gamepad.utils.MappingStore;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.stub.server.LoopbackServer;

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
import org.robolectric.annotation.Config;

/**
 * The key-mapping screen: each of the pad's buttons is pressed in turn, the mapping is saved, and the game then
 * gets the new codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PadKeyMappingTest {
    /**
     * Device id given to the built InputDevice and passed as the deviceId of every KeyEvent; key()
     * also looks the device up again by it.
     */
    private static final int PAD = 8;
    private Application app;
    /**
     * Filled by the listener in dispatch order; after remapping the test reads only the last three
     * entries, because the first raw key is also in the list.
     */
    private final List<KeyEvent> gameKeys = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        GamePadDetectionTest.freshManager();
        ImageUtils.getInstance().init(app); // as KoCoreApplicationImpl does at start
        // The descriptor "pad-remap" is the key later looked up in MappingStore's preferences and
        // on MappingServer.
        InputDevice device = new InputDevice.Builder().setId(PAD).setName("Pad").setDescriptor("pad-remap")
                .setSources(InputDevice.SOURCE_GAMEPAD).build();
        // Registering with the shadow InputManager lets InputDevice.getDevice(PAD) in key() find
        // this device.
        shadowOf((InputManager) app.getSystemService(Context.INPUT_SERVICE)).addInputDevice(device);
    }

    @After
    public void tearDown() {
        LoopbackServer.reset();
        LoopbackServer.stop();
    }

    /**
     * Builds a gamepad key event from PAD at the current uptime, after letting time pass.
     */
    private static KeyEvent key(int action, int keyCode) {
        // Advancing the paused main looper by 300 ms runs queued main-thread work and spaces
        // consecutive events at least 300 ms apart in uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        long now = SystemClock.uptimeMillis();
        KeyEvent ev = new KeyEvent(now, now, action, keyCode, 0, 0, PAD, 304, 0, InputDevice.SOURCE_GAMEPAD);
        // Attaches the registered device to the event through its shadow, so code reading the
        // event's device gets the pad.
        shadowOf(ev).setDevice(InputDevice.getDevice(PAD));
        return ev;
    }

    @Test
    public void remappedKeysAreUsedByTheGame() {
        GamePadManager manager = GamePadManager.getInstance(app);
        manager.setMode(GamePadManager.EVENT_MODE_GAME);
        // The listener consumes every key and motion event by returning true; only key events are
        // recorded.
        manager.registOnPlayerListener(new OnPlayerListener() {
            public void OnPlayerEnter(Player player) {
            }

            public void OnPlayerExit(Player player) {
            }

            public boolean onPlayerKeyEvent(Player player, KeyEvent keyEvent) {
                gameKeys.add(keyEvent);
                return true;
            }

            public boolean onPlayerMotionEvent(Player player, MotionEvent motionEvent) {
                return true;
            }
        });
        // the pad is in use as a player (no mapping known for it yet: its raw keys pass)
        manager.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, 201));
        // With no mapping stored for the pad yet, code 201 reaches the game unchanged.
        assertEquals(201, gameKeys.get(0).getKeyCode());

        Intent intent = new Intent(app, PadKeyMappingActivity.class);
        // Hands the screen the first pad in the manager's list, the one the key above came from.
        intent.putExtra(ExtraKeys.gamePadKey, manager.getGamePadList()[0]);
        ActivityController<PadKeyMappingActivity> screen = Robolectric.buildActivity(PadKeyMappingActivity.class, intent).setup();
        assertEquals(GamePadManager.EVENT_MODE_MAPPING, manager.getMode());
        // the screen asks for B, A, X, Y, SELECT, START, L1, R1, L2, R2 in turn; the pad's keys 200..209 are pressed
        for (int i = 0; i < 10; i++) {
            screen.get().dispatchKeyEvent(key(KeyEvent.ACTION_UP, 200 + i));
        }
        // A second of idling lets the screen save and finish after the tenth key.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();

        // The saved mapping string for the descriptor must contain 201, the raw code now mapped to
        // A.
        assertTrue(MappingStore.getPreferences(app).getString("pad-remap", "").contains("201"));
        // Game mode is set again explicitly rather than relying on the closed screen to restore
        // it.
        manager.setMode(GamePadManager.EVENT_MODE_GAME);
        manager.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, 201));
        manager.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, 200));
        manager.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, 209));
        int n = gameKeys.size();
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, gameKeys.get(n - 3).getKeyCode());
        assertEquals(KeyEvent.KEYCODE_BUTTON_B, gameKeys.get(n - 2).getKeyCode());
        assertEquals(KeyEvent.KEYCODE_BUTTON_R2, gameKeys.get(n - 1).getKeyCode());
        // and the mapping went up to the mapping server
        long end = System.currentTimeMillis() + 5000;
        // The upload completes asynchronously, so the loop idles the main looper until the server
        // holds the mapping or five wall-clock seconds pass.
        while (MappingServer.get("pad-remap") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(MappingServer.get("pad-remap"));
    }
}
