/*
 * Runs the gamepad screens under Robolectric by building each screen, feeding key events from fake
 * input devices through GamePadManager, and checking what the screen then shows or starts. setUp
 * registers the "Arcade Stick" device with the shadow InputManager, points the app at the loopback
 * and mapping servers, and nulls GamePadManager's static mInstance before configuring it. press()
 * is the shared way in: it sends a down then an up event for one device and idles the main looper
 * around them, so posted UI work has run before any assertion. texts() and keyboardTip() walk a
 * view tree depth-first to find visible text or the keyboard tip image.
 */
package cn.elreza.tv.gamebox;

import static cn.elreza.ko.tv.ScreenTests.toast;
import static cn.elreza.ko.tv.ScreenTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.gamepad.ConfigBuilder;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.host.MappingServer;
import cn.elreza.gamepad.utils.GamePadAuthKeyUtils;
import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.game.LibraryFixture;
import cn.elreza.ko.tv.arena.MainFrameActivity;
import cn.elreza.ko.tv.data.StorageManager;
import cn.elreza.ko.tv.fragments.DeviceStatusBarFragment;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.host.ShadowBoundServices;
import cn.elreza.stub.server.LoopbackServer;

import java.io.File;
import java.lang.reflect.Field;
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
import org.robolectric.annotation.Config;

/**
 * The gamepad screens: "my gamepads" (from the tool bar) shows a pad once it joins as a player, with the base
 * activity's connect prompt, and opens its key mapping; the in-game gamepad screen (from the emulator menu) lists the
 * pads and leads to the supported list; the supported list shows the server's pads, or says there are none; the home
 * screen's status bar counts the joined pads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBoundServices.class)
public class GamePadScreensTest {
    /**
     * Id of the fake pad registered in setUp; the key events in press() carry it as their
     * deviceId, and InputDevice.getDevice(PAD) resolves it back to that device.
     */
    private static final int PAD = 9;
    /**
     * Id of the keyboard device, which only the keyboard test registers; it must differ from PAD
     * so the two devices stay apart in the InputManager.
     */
    private static final int KEYBOARD = 10;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        GamePadAuthKeyUtils.authKeyEvents();
        EncryptUtils.setDesKey("gamepad-test-key"); // the key the passed check would set
        LoopbackServer.start();
        MappingServer.clear();
        MappingServer.register();
        // Name and descriptor are asserted later: the name appears in the connect toast and the
        // slot's pad type, and the descriptor comes back in the key-mapping intent's GamePad.
        InputDevice device = new InputDevice.Builder().setId(PAD).setName("Arcade Stick").setDescriptor("pad-screens")
                .setSources(InputDevice.SOURCE_GAMEPAD).build();
        shadowOf((InputManager) app.getSystemService(Context.INPUT_SERVICE)).addInputDevice(device);
        // Reflection clears the static singleton so that config() below and getInstance() in
        // press() work on a manager created in this test, not one kept from an earlier test in the
        // same JVM.
        Field instance = GamePadManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        GamePadManager.config(new ConfigBuilder());
    }

    @After
    public void tearDown() {
        // Only the loopback server is reset here; the gamepad singleton is cleared at the start of
        // the next setUp instead.
        LoopbackServer.reset();
    }

    /** A button of the pad pressed and released: the pad joins as a player. */
    private void pressOnPad() {
        press(PAD, KeyEvent.KEYCODE_BUTTON_A, InputDevice.SOURCE_GAMEPAD);
    }

    private void press(int deviceId, int keyCode, int source) {
        GamePadManager manager = GamePadManager.getInstance(app);
        // Down must come before up, as from a real button.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // Idling 80 ms before each event moves the clock forward and runs pending work, so the
            // down and up events get separate, spaced timestamps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
            long now = SystemClock.uptimeMillis();
            // Arguments are downTime, eventTime, action, keyCode, repeat 0, metaState 0, deviceId,
            // scanCode 304, flags 0 and source.
            KeyEvent ev = new KeyEvent(now, now, action, keyCode, 0, 0, deviceId, 304, 0, source);
            // Attaches the registered InputDevice to the event, so the manager can read the
            // device's name and descriptor from it.
            shadowOf(ev).setDevice(InputDevice.getDevice(deviceId));
            manager.dispatchKeyEvent(ev);
        }
        // A final idle runs the toasts and view updates the up event posted, so callers can assert
        // at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects depth-first the text of each visible TextView, Buttons included. A group is
     * searched even when it is hidden, so visible children inside a hidden group still count.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Throws if id is missing from item (NullPointerException) or is not a TextView
     * (ClassCastException).
     */
    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void myGamePadsShowsAJoinedPadAndOpensItsKeyMapping() throws Exception {
        MyGamePadActivity screen = Robolectric.buildActivity(MyGamePadActivity.class,
                new Intent(app, MyGamePadActivity.class)).setup().get();
        // the pad is attached but has not joined: the screen offers the unactivated entry
        assertEquals(View.VISIBLE, screen.findViewById(R.id.my_game_pad_item_unactived).getVisibility());

        pressOnPad();

        // the base activity's connect prompt, and the pad in slot 0 as player 1
        assertEquals(app.getString(R.string.ko_gamepad_connected, "Arcade Stick"), toast());
        View slot0 = screen.findViewById(R.id.my_game_pad_item_idx0);
        assertEquals(View.VISIBLE, slot0.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.my_game_pad_item_unactived).getVisibility());
        // The expected label is the ko_player string with "1" appended, because the first pad to
        // join becomes player 1.
        assertEquals(app.getString(R.string.ko_player) + 1, text(slot0, R.id.my_game_pad_item_player));
        assertEquals("Arcade Stick", text(slot0, R.id.my_game_pad_item_pad_type));

        slot0.performClick();
        Intent mapping = shadowOf(screen).getNextStartedActivity();
        assertEquals(PadKeyMappingActivity.class.getName(), mapping.getComponent().getClassName());
        // The descriptor set on the device in setUp must reach the key-mapping screen inside the
        // GamePad extra.
        assertEquals("pad-screens", ((GamePad) mapping.getParcelableExtra(ExtraKeys.gamePadKey)).descriptor);

        // onKeyUp is called directly with MENU rather than through press(), so the event bypasses
        // GamePadManager and goes straight to the screen.
        screen.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertEquals(GamePadSupportedListActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The ImageView with the keyboard tip's background, or null. */
    private static View keyboardTip(View view) {
        // Matches on the drawable resource the background was created from, and returns the first
        // match in depth-first order.
        if (view instanceof ImageView && view.getBackground() != null
                && shadowOf(view.getBackground()).getCreatedFromResId() == R.drawable.ko_vs_corner_tips_keyboard_bg) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View tip = keyboardTip(((ViewGroup) view).getChildAt(i));
                if (tip != null) {
                    return tip;
                }
            }
        }
        return null;
    }

    @Test
    public void aKeyboardJoiningOnTheHomeScreenShowsTheKeyboardTip() throws Exception {
        // An alphabetic keyboard with a keyboard source, unlike the pad's gamepad source, so the
        // app can tell it is not a pad.
        InputDevice keyboard = new InputDevice.Builder().setId(KEYBOARD).setName("Keyboard").setDescriptor("keyboard-home")
                .setSources(InputDevice.SOURCE_KEYBOARD).setKeyboardType(InputDevice.KEYBOARD_TYPE_ALPHABETIC).build();
        shadowOf((InputManager) app.getSystemService(Context.INPUT_SERVICE)).addInputDevice(keyboard);
        MainFrameActivity home = Robolectric.buildActivity(MainFrameActivity.class,
                new Intent(app, MainFrameActivity.class)).setup().get();
        // The tip must be absent before the key press, so the later check proves the press itself
        // showed it.
        assertNull(keyboardTip(home.getWindow().getDecorView()));

        press(KEYBOARD, KeyEvent.KEYCODE_K, InputDevice.SOURCE_KEYBOARD);

        View tip = keyboardTip(home.getWindow().getDecorView());
        assertNotNull("the keyboard tip is shown", tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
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
        // With no pad joined yet the count is empty text, not "0".
        assertEquals("", pads.getText().toString());
        pressOnPad();
        assertEquals("1", pads.getText().toString());
    }

    @Test
    public void homeStatusBarShowsAUsbDriveLeaving() throws Exception {
        // The drive is added to storageList before the home screen is built, so the status bar
        // sees it at creation.
        LibraryFixture.start(app); // the library and its storage watch, on fresh singletons
        GameManager.getInstance().addListener(StorageManager.getInstance().receiver); // as the start joins them
        File usb = new File(app.getFilesDir(), "usb0");
        StorageInfo drive = new StorageInfo();
        drive.type = StorageInfo.TYPE_EXTERNAL;
        drive.path = usb.getPath();
        StorageManager.getInstance().storageList.add(drive); // a drive plugged in before the start
        MainFrameActivity home = Robolectric.buildActivity(MainFrameActivity.class,
                new Intent(app, MainFrameActivity.class)).setup().get();
        TextView icon = (TextView) home.getFragmentManager().findFragmentByTag("device_status_bar").getView()
                .findViewById(R.id.device_status_bar_tv_usb);
        // Passes if the icon has no background or has one other than the black USB icon, the
        // drawable that means no drive.
        assertTrue("a drive is shown", icon.getBackground() == null
                || shadowOf(icon.getBackground()).getCreatedFromResId() != R.drawable.ko_icon_usb_black);

        // The removal broadcast carries the drive's path as a file URI, which the storage receiver
        // must match to the entry added above.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(usb)));
        shadowOf(Looper.getMainLooper()).idle();
        // After the broadcast the icon's background switches to the black USB drawable.
        assertEquals(R.drawable.ko_icon_usb_black, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void inGameGamePadScreenListsThePadsAndLeadsToTheSupportedList() throws Exception {
        NewGamePadActivity screen = Robolectric.buildActivity(NewGamePadActivity.class,
                new Intent(app, NewGamePadActivity.class)).setup().get();
        pressOnPad();
        // Waits for two rows, because the grid holds one row per joined pad plus the QR row.
        until(() -> screen.gridView.getChildCount() == 2);

        // one row per pad, then the QR row for the phone pad
        assertEquals(2, screen.gridView.getAdapter().getItemCount());
        View row = screen.gridView.getChildAt(0);
        assertEquals("Arcade Stick", text(row, R.id.ko_new_game_pad_item_tv_pad_name));
        row.performClick();
        assertEquals(PadKeyMappingActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.new_gamepad_button_find_more_gamepads).performClick();
        assertEquals(GamePadSupportedListActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supportedListShowsTheServersPadsOrSaysThereAreNone() throws Exception {
        // Two pads are served, so two cells are expected; their empty img fields mean no image is
        // set up in this test.
        LoopbackServer.register("game_adaptercontrol.fcg", r -> LoopbackServer.Reply.ok(
                "[{\"name\":\"Pad One\",\"img\":\"\",\"info\":\"USB\"},{\"name\":\"Pad Two\",\"img\":\"\",\"info\":\"BT\"}]").encrypted());
        GamePadSupportedListActivity screen = Robolectric.buildActivity(GamePadSupportedListActivity.class,
                new Intent(app, GamePadSupportedListActivity.class)).setup().get();
        ViewGroup grid = (ViewGroup) screen.findViewById(R.id.supported_gamepads_gv_files);
        until(() -> grid.getChildCount() == 2);
        assertEquals(2, grid.getChildCount());
        assertTrue(texts(grid.getChildAt(0)).contains("Pad One"));
        assertTrue(texts(grid.getChildAt(1)).contains("Pad Two"));

        // Registering again for the same endpoint replaces the reply, so the second screen's own
        // request gets an empty list.
        LoopbackServer.register("game_adaptercontrol.fcg", r -> LoopbackServer.Reply.ok("[]").encrypted());
        GamePadSupportedListActivity empty = Robolectric.buildActivity(GamePadSupportedListActivity.class,
                new Intent(app, GamePadSupportedListActivity.class)).setup().get();
        // The empty list leads to a toast rather than grid cells, so the wait is on the toast.
        until(() -> toast() != null);
        assertEquals(app.getString(R.string.ko_no_supported_gamepads), toast());
        assertNotNull(empty);
    }
}
