package cn.elreza.ko.tv.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.stub.host.ShadowBoundServices;
import cn.elreza.stub.host.StartRunner;
import cn.elreza.tv.gamebox.ActivityCenterActivity;
import cn.elreza.tv.gamebox.IndividualCenterActivity;
import cn.elreza.tv.gamebox.NewGameDetailActivity;
import cn.elreza.tv.gamebox.SettingAccountActivity;
import cn.elreza.tv.gamebox.SettingMainActivity;
import cn.elreza.tv.gamebox.SettingMoreActivity;
import cn.elreza.tv.gamebox.TaskListActivity;

import java.io.StringReader;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app on a phone of 360 by 740 dp, walked by touch from the start (behind the app-key check, as the other tests
 * begin): the agreement, the home's entries, the settings' more settings, the home's first game and its quit prompt.
 * Each control touched is more than 0 px, inside the screen and on top at its centre, so the touch presses it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowBoundServices.class, qualifiers = "zh-rCN-w360dp-h740dp-port-mdpi")
public class PhoneWalkTest {

    @BeforeClass
    public static void servers() {
        StartRunner.servers();
    }

    @Test
    public void theAgreementAndEachEntryOfTheHomeAreReachedByATouchAndOpenTheirScreens() throws Exception {
        StartRunner phone = RemoteStartTest.behindTheCheck();
        phone.launch();
        touch(phone, R.id.setting_copyright_bt_confirm);
        Activity home = phone.screen();
        assertTrue(home instanceof MainFrameActivity);
        int[] entries = {R.id.arena_main_account, R.id.arena_main_individual, R.id.arena_main_task,
                R.id.arena_main_activity};
        Class<?>[] screens = {SettingAccountActivity.class, IndividualCenterActivity.class, TaskListActivity.class,
                ActivityCenterActivity.class};
        for (int i = 0; i < entries.length; i++) {
            touch(phone, entries[i]);
            assertEquals(screens[i], phone.screen().getClass());
            phone.keys(new StringReader("BACK\nwait 1\n"));
            assertEquals(home, phone.screen());
        }
        touch(phone, R.id.arena_main_setting);
        assertEquals(SettingMainActivity.class, phone.screen().getClass());
        touch(phone, R.id.setting_main_v_more_setting); // the settings' tiles, stacked on the phone
        assertEquals(SettingMoreActivity.class, phone.screen().getClass());
        phone.keys(new StringReader("BACK\nwait 1\nBACK\nwait 1\n"));
        ViewGroup grid = home.findViewById(R.id.main_main_grid);
        touch(phone, grid.getChildAt(1), "the first game"); // the QR card comes first
        assertEquals(NewGameDetailActivity.class, phone.screen().getClass());
        phone.keys(new StringReader("BACK\nwait 1\nBACK\n")); // the quit prompt
        touch(phone, phone.window().findViewById(R.id.prompt_dialog_btn_right), "the quit prompt's cancel");
        assertEquals(home, phone.screen());
        assertNull(phone.dialog());
    }

    private static void touch(StartRunner phone, int id) throws Exception {
        touch(phone, phone.window().findViewById(id), phone.window().getResources().getResourceEntryName(id));
    }

    /** Touches the centre of a view of the top window, after checking that it is there to be touched. */
    private static void touch(StartRunner phone, View v, String name) throws Exception {
        View root = phone.window();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        assertTrue(name + " has a size", v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(name + " lies inside the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)); // a press in a scrolling parent waits a tap
        assertTrue(name + " is reached by the touch", pressed(v));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        phone.keys(new StringReader("wait 2\n"));
    }

    /** Whether the view, or a part of it that takes its clicks, is pressed. */
    private static boolean pressed(View v) {
        if (v.isPressed()) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (pressed(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
