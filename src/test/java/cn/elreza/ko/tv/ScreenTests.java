package cn.elreza.ko.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.elreza.ko.util.ToastUtils;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowToast;

/**
 * What the screen tests share: letting answers of the loopback server arrive on the main looper while the app's clock
 * runs, and reading the toast the app shows.
 */
public final class ScreenTests {

    private ScreenTests() {
    }

    /** Runs the main looper until the condition holds (or 5 s pass). */
    public static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * A remote key on the screen, as the device hands it on: down and up to the activity, and an arrow that nothing
     * took moves the focus to the next view that way.
     */
    public static void press(Activity screen, int keyCode) {
        long now = SystemClock.uptimeMillis();
        boolean taken = screen.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                : keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
        View focused = screen.getWindow().getCurrentFocus();
        if (!taken && direction != 0 && focused != null) {
            View next = focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        screen.dispatchKeyEvent(new KeyEvent(now, now + 80, KeyEvent.ACTION_UP, keyCode, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text of the latest toast, in the app's own toast layout or a plain one; null when none was shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(ToastUtils.CUSTOM_LAYOUT_TEXT_VIEW_ID)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
