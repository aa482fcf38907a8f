package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.elreza.gamepad.ConfigBuilder;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.host.MappingServer;
import cn.elreza.gamepad.utils.GamePadAuthKeyUtils;
import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.arena.MainFrameActivity;
import cn.elreza.ko.tv.fragments.DeviceStatusBarFragment;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.host.ShadowBoundServices;
import cn.elreza.stub.server.LoopbackServer;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home screen's device status bar: the time, and the pad count, which goes up when a gamepad joins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBoundServices.class)
public class HomeStatusBarTest {
    private static final int PAD = 9;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        GamePadAuthKeyUtils.authKeyEvents();
        EncryptUtils.setDesKey("status-bar-key"); // the key the passed check would set
        LoopbackServer.start();
        MappingServer.clear();
        MappingServer.register();
        InputDevice device = new InputDevice.Builder().setId(PAD).setName("Arcade Stick").setDescriptor("status-bar")
                .setSources(InputDevice.SOURCE_GAMEPAD).build();
        shadowOf((InputManager) app.getSystemService(Context.INPUT_SERVICE)).addInputDevice(device);
        Field instance = GamePadManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        GamePadManager.config(new ConfigBuilder());
    }

    @After
    public void tearDown() {
        LoopbackServer.reset();
    }

    @Test
    public void homeStatusBarShowsTheTimeAndCountsAJoinedPad() {
        MainFrameActivity home = Robolectric.buildActivity(MainFrameActivity.class,
                new Intent(app, MainFrameActivity.class)).setup().get();
        DeviceStatusBarFragment bar = (DeviceStatusBarFragment) home.getFragmentManager()
                .findFragmentByTag("device_status_bar");
        assertNotNull("the home screen holds the status bar", bar);
        TextView pads = (TextView) bar.getView().findViewById(R.id.device_status_bar_tv_game_pad);
        assertEquals(DeviceStatusBarFragment.getCurrentTime(),
                ((TextView) bar.getView().findViewById(R.id.device_status_bar_tv_time)).getText().toString());
        assertEquals("", pads.getText().toString());

        // a button of the pad pressed and released: the pad joins as a player
        GamePadManager manager = GamePadManager.getInstance(app);
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
            long now = SystemClock.uptimeMillis();
            KeyEvent ev = new KeyEvent(now, now, action, KeyEvent.KEYCODE_BUTTON_A, 0, 0, PAD, 304, 0,
                    InputDevice.SOURCE_GAMEPAD);
            shadowOf(ev).setDevice(InputDevice.getDevice(PAD));
            manager.dispatchKeyEvent(ev);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", pads.getText().toString());
    }
}
