package cn.elreza.ko.tv.emu.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.hardware.input.InputManagerGlobal;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.elreza.emulator.host.ShadowEmulator;
import cn.elreza.gamepad.ConfigBuilder;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.KeyMapper;
import cn.elreza.gamepad.utils.GamePadAuthKeyUtils;
import cn.elreza.gamepad.utils.MappingStore;
import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.resource.IntentExtras;
import cn.elreza.ko.resource.ResourceManager;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.stub.server.LoopbackServer;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The novice tutorial over the arcade emulator, behind the app-key check: opened for a game the way the game
 * preparation screen opens it, each step moves on when its keys are pressed on the gamepad, a wrong key is
 * refused, and the last step ends the tutorial with the finished prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class NoviceTeachingTest {
    private static final int PAD = 5;

    private Application app;
    private FbaNoviceTeachingActivity teaching;

    @BeforeClass
    public static void servers() {
        LoopbackServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // behind the app-key check: the app's start as it is after a good key (game resources, gamepads)
        AppBootstrap.getInstance().debugMode = true;
        GamePadAuthKeyUtils.authKeyEvents();
        ApkResourceManager.init(app);
        ImageUtils.getInstance().init(app);
        GamePadManager.config(new ConfigBuilder());
        // the arcade core is built into the box (no library download)
        ResourceManager.getInstance().dynamicLoadEnabled = false;
        // a gamepad whose A/B/X/Y are stored as they are
        MappingStore.put(app, "pad-teach", new KeyMapper(new int[] {KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_B,
                KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_Y}).toString());
        plugIn(new InputDevice.Builder().setId(PAD).setName("Pad").setDescriptor("pad-teach")
                .setSources(InputDevice.SOURCE_GAMEPAD).build());
    }

    /** Plugs the pad in while the app runs: the platform tells the app's input-device listeners of the new device. */
    private void plugIn(InputDevice device) {
        InputManager input = (InputManager) app.getSystemService(Context.INPUT_SERVICE);
        int[] ids = input.getInputDeviceIds();
        int[] idsAndGenerations = new int[ids.length * 2 + 2];
        for (int i = 0; i < ids.length; i++) {
            idsAndGenerations[2 * i] = ids[i];
            idsAndGenerations[2 * i + 1] = input.getInputDevice(ids[i]).getGeneration();
        }
        idsAndGenerations[2 * ids.length] = device.getId();
        ReflectionHelpers.callInstanceMethod(InputManagerGlobal.getInstance(), "onInputDevicesChanged",
                ReflectionHelpers.ClassParameter.from(int[].class, idsAndGenerations));
        shadowOf(input).addInputDevice(device);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Presses and releases a key of the pad, as the device reports it (with its scan code, released 10 ms later). */
    private void press(int keyCode) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent ev = new KeyEvent(now, now + 10 * action, action, keyCode, 0, 0, PAD, 300 + keyCode, 0,
                    InputDevice.SOURCE_GAMEPAD);
            shadowOf(ev).setDevice(InputDevice.getDevice(PAD));
            teaching.dispatchKeyEvent(ev);
        }
    }

    private String stage() {
        return teaching.stageTV.getText().toString();
    }

    private String title() {
        return teaching.titleTV.getText().toString();
    }

    /** Opens the tutorial for the game as GamePrepareActivity does for a single game of type 5. */
    private void open(int gameId) throws Exception {
        File roms = new File(app.getFilesDir(), "roms");
        roms.mkdirs();
        new File(roms, "xiyou.zip").createNewFile();
        GameInfo game = new GameInfo();
        game.id = gameId;
        game.name = "Xiyou";
        game.type = 5;
        game.fileName = "xiyou.zip";
        game.filePath = roms.getPath();
        Intent intent = new Intent(app, FbaNoviceTeachingActivity.class).putExtra(IntentExtras.gameKey, game)
                .putExtra(IntentExtras.gameSupportPathKey, roms.getPath() + File.separator)
                .putExtra("single_game_type", 5);
        teaching = Robolectric.buildActivity(FbaNoviceTeachingActivity.class, intent).setup().get();
        // the core starts on its own thread; then the intro plays and the first step comes up
        for (int i = 0; i < 400 && !"1 / 10".equals(stage()); i++) {
            Thread.sleep(5);
            run(50);
        }
        run(1500);
    }

    @Test
    public void stepsMoveOnWithTheKeysTheyAskForToTheEnd() throws Exception {
        open(101926);
        assertEquals("1 / 10", stage());
        assertEquals(app.getString(R.string.ko_novice_teaching_xy_go_right), title());
        assertEquals("3:ROOKIE:1", ShadowEmulator.getLastExtra());

        // a key the step does not ask for is refused
        press(KeyEvent.KEYCODE_BUTTON_A);
        run(1500);
        assertEquals("1 / 10", stage());

        int[] keys = {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_A,
                KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_B};
        int[] nextTitles = {R.string.ko_novice_teaching_xy_go_left, R.string.ko_novice_teaching_xy_go_top,
                R.string.ko_novice_teaching_xy_go_down, R.string.ko_novice_teaching_xy_attack,
                R.string.ko_novice_teaching_xy_jump, R.string.ko_novice_teaching_xy_props,
                R.string.ko_novice_teaching_xy_use_props, R.string.ko_novice_teaching_xy_attack_skill_first_l};
        for (int i = 0; i < keys.length; i++) {
            press(keys[i]);
            run(1500);
            assertEquals((i + 2) + " / 10", stage());
            assertEquals(app.getString(nextTitles[i]), title());
            assertEquals("3:ROOKIE:" + (i + 2), ShadowEmulator.getLastExtra());
        }

        // the move of step 9: down, then at once A (within 200 ms)
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_BUTTON_A);
        run(1500);
        assertEquals("10 / 10", stage());
        assertEquals(app.getString(R.string.ko_novice_teaching_sg_opponent_tip), title());

        // the last step ends the tutorial: the finished prompt, whose button leaves it
        run(2000);
        DialogFragment prompt = (DialogFragment) teaching.getFragmentManager().findFragmentByTag("kcodeInfoDialog");
        assertEquals(app.getString(R.string.ko_bnet_novice_training_finished_xy_tips),
                ((TextView) prompt.getDialog().findViewById(R.id.prompt_dialog_tv_message)).getText().toString());
        prompt.getDialog().findViewById(R.id.prompt_dialog_btn_right).performClick();
        assertTrue(teaching.isFinishing());
    }
}
