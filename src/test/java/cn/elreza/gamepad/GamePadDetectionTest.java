/*
 * Tests GamePadManager's detection of attached gamepads and its key mapping under Robolectric.
 * freshManager clears the manager singleton, runs the auth-key step, restarts the loopback server
 * with the mapping server's answers, and configures the manager. Each test attaches a fake input
 * device to the shadow InputManager before start() obtains the manager, so the device is already
 * present. press then sends a key down from that device and returns the code the player listener
 * saw last, which checks the mapping end to end. One test drives AxisMotionMapper directly with
 * joystick motion events.
 */
package cn.elreza.gamepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.mapping.AxisMotionMapper;
import cn.elreza.gamepad.host.MappingServer;
import cn.elreza.gamepad.utils.GamePadAuthKeyUtils;
import cn.elreza.gamepad.utils.MappingStore;
import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.stub.server.LoopbackServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A gamepad attached to the box is detected at start and its keys are mapped: from the mapping stored on the box,
 * else from the mapping server, else (keyboards) from the default mapping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GamePadDetectionTest {
    private Application app;
    /**
     * Filled by onPlayerKeyEvent; press reads its last entry as the mapped result.
     */
    private final List<KeyEvent> gameKeys = new ArrayList<>();
    /**
     * Filled by OnPlayerEnter, once for each player the manager creates.
     */
    private final List<Player> players = new ArrayList<>();

    /**
     * A new gamepad manager as the app starts it, behind the app-key check (what the app does once its key was
     * accepted), with the key-mapping servers on a clean state.
     */
    public static void freshManager() throws Exception {
        Field instance = GamePadManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Nulls the static singleton so that getInstance builds a new manager instead of reusing
        // one that still holds an earlier test's devices.
        instance.set(null, null);
        GamePadAuthKeyUtils.authKeyEvents();
        LoopbackServer.start();
        MappingServer.clear();
        // Clearing before registering keeps remote mappings added by an earlier test's
        // MappingServer.put from leaking into this test.
        MappingServer.register();
        // The manager is configured here, before start() calls getInstance.
        GamePadManager.config(new ConfigBuilder());
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        freshManager();
    }

    @After
    public void tearDown() {
        LoopbackServer.reset();
        // freshManager starts the server again for the next test.
        LoopbackServer.stop();
    }

    private void attach(int id, String descriptor, int sources) {
        // The descriptor is the key for mappings: the tests use the same string with
        // MappingStore.put and MappingServer.put.
        InputDevice device = new InputDevice.Builder().setId(id).setName("Pad " + id).setDescriptor(descriptor)
                .setSources(sources).setKeyboardType(InputDevice.KEYBOARD_TYPE_ALPHABETIC).build();
        shadowOf((InputManager) app.getSystemService(Context.INPUT_SERVICE)).addInputDevice(device);
    }

    /** Starts the box's gamepad manager in game mode, with a player listener recording what the game gets. */
    private GamePadManager start() {
        GamePadManager manager = GamePadManager.getInstance(app);
        // In game mode, the key events checked here reach the player listener's onPlayerKeyEvent.
        manager.setMode(GamePadManager.EVENT_MODE_GAME);
        manager.registOnPlayerListener(new OnPlayerListener() {
            @Override
            public void OnPlayerEnter(Player player) {
                players.add(player);
            }

            @Override
            public void OnPlayerExit(Player player) {
            }

            @Override
            public boolean onPlayerKeyEvent(Player player, KeyEvent keyEvent) {
                gameKeys.add(keyEvent);
                // Returning true reports the key as consumed.
                return true;
            }

            @Override
            public boolean onPlayerMotionEvent(Player player, MotionEvent motionEvent) {
                return true;
            }
        });
        return manager;
    }

    private int press(GamePadManager manager, int deviceId, int keyCode) {
        // Advances the looper 10 ms before building the event, so pending posted work runs first
        // and the uptime clock moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        long now = SystemClock.uptimeMillis();
        // Arguments in order: down time, event time, action, code, repeat 0, meta 0, the device
        // id, scan code 304, flags 0, source gamepad.
        KeyEvent ev = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0, 0, deviceId, 304, 0,
                InputDevice.SOURCE_GAMEPAD);
        // on a device the event names its input device; Robolectric's events need it said
        shadowOf(ev).setDevice(InputDevice.getDevice(deviceId));
        manager.dispatchKeyEvent(ev);
        // If no key reached the game, gameKeys is empty and get(-1) throws, which fails the test.
        return gameKeys.get(gameKeys.size() - 1).getKeyCode();
    }

    private static GamePad waitForMapping(GamePadManager manager) throws InterruptedException {
        // The remote mapping arrives asynchronously, so this polls the first pad's keyMapInfo
        // every 20 ms for up to 5 s of real time, idling the looper each time.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            GamePad pad = manager.getGamePadList()[0];
            if (pad.keyMapInfo != null) {
                return pad;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no mapping arrived");
    }

    @Test
    public void storedMappingIsUsed() {
        // keys[i] is the pad's own code for the i-th standard button (A, B, X, Y, ...)
        int[] keys = new int[12];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = KeyEvent.KEYCODE_BUTTON_1 + i;
        }
        // The mapping is saved under the descriptor before the device is attached, so it is
        // already stored when the pad is detected.
        MappingStore.put(app, "pad-stored", new KeyMapper(keys).toString());
        attach(5, "pad-stored", InputDevice.SOURCE_GAMEPAD);
        GamePadManager manager = start();

        // BUTTON_1 is keys[0], the first standard button, so it maps to BUTTON_A; BUTTON_4 is
        // keys[3], so the next line expects BUTTON_Y.
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, press(manager, 5, KeyEvent.KEYCODE_BUTTON_1));
        assertEquals(KeyEvent.KEYCODE_BUTTON_Y, press(manager, 5, KeyEvent.KEYCODE_BUTTON_4));
        assertEquals(1, players.size());
        // The first player to enter gets id 0.
        assertEquals(0, players.get(0).getId());
    }

    @Test
    public void remoteMappingIsFetchedAndStored() throws Exception {
        // koCode 96 and 97 are Android's KEYCODE_BUTTON_A and KEYCODE_BUTTON_B, so raw 191 must
        // come out as BUTTON_B.
        MappingServer.put("pad-remote", "{\"descriptor\":\"pad-remote\",\"name\":\"Arcade Stick\",\"os\":1,"
                + "\"mapping\":[{\"rawCode\":190,\"koCode\":96},{\"rawCode\":191,\"koCode\":97}]}");
        attach(6, "pad-remote", InputDevice.SOURCE_GAMEPAD);
        GamePadManager manager = start();

        GamePad pad = waitForMapping(manager);
        assertEquals("Arcade Stick", pad.name);
        assertEquals(KeyEvent.KEYCODE_BUTTON_B, press(manager, 6, 191));
        // The fetched mapping is saved in the box's preferences under the descriptor, and the
        // saved string contains raw code 191.
        assertTrue(MappingStore.getPreferences(app).getString("pad-remote", "").contains("191"));
    }

    private static MotionEvent stickAndHat(float y, float hatX) {
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_Y, y);
        coords.setAxisValue(MotionEvent.AXIS_HAT_X, hatX);
        MotionEvent.PointerProperties props = new MotionEvent.PointerProperties();
        // A one-pointer ACTION_MOVE joystick event carrying only the Y stick axis and the X hat
        // axis, with device id 5.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {props},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 5, 0, InputDevice.SOURCE_JOYSTICK, 0);
    }

    @Test
    public void hatReleasedAfterTheStickMovedIsReleased() {
        List<String> keys = new ArrayList<>();
        AxisMotionMapper mapper = new AxisMotionMapper((byte) 0);
        // Each D-pad key the mapper emits is recorded as "keyCode:action".
        mapper.setOnDpadKeyListener((playerId, e) -> keys.add(e.getKeyCode() + ":" + e.getAction()));
        // The hat goes left, then the stick goes down while the hat is still held, then the hat is
        // centred while the stick stays down; 21 and 20 are DPAD_LEFT and DPAD_DOWN, and actions 0
        // and 1 are down and up.
        mapper.onMotionEvent(0, stickAndHat(0, -1));
        mapper.onMotionEvent(0, stickAndHat(1, -1));
        mapper.onMotionEvent(0, stickAndHat(1, 0));

        // hat LEFT down, stick DOWN down, hat LEFT up
        assertEquals("[21:0, 20:0, 21:1]", keys.toString());
    }

    @Test
    public void keyboardWithoutMappingGetsTheDefault() throws Exception {
        attach(7, "keyboard-1", InputDevice.SOURCE_KEYBOARD);
        GamePadManager manager = start();

        // Neither the box nor the server holds a mapping for "keyboard-1", yet one is present
        // right after start, with no waiting.
        assertNotNull(manager.getGamePadList()[0].keyMapInfo);
        // Under the default keyboard mapping, K acts as BUTTON_A and W as DPAD_UP.
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, press(manager, 7, KeyEvent.KEYCODE_K));
        assertEquals(KeyEvent.KEYCODE_DPAD_UP, press(manager, 7, KeyEvent.KEYCODE_W));
    }
}
