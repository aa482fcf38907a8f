package cn.elreza.ko.tv;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import cn.elreza.ko.util.ToastUtils;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the screen tests share: letting answers of the loopback server arrive on the main looper while the app's clock
 * runs, pressing the remote's keys, and reading the toast the app shows.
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
     * The remote's keys, each pressed and released 80 ms later, in the window of a screen or a dialog. An arrow that no
     * view takes moves the focus, as the device's input stage does.
     */
    public static void press(Window window, int... keyCodes) {
        for (int keyCode : keyCodes) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: the window is laid out
            long now = SystemClock.uptimeMillis();
            int direction = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                    : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                    : keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                    : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
            boolean taken = window.getCallback().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
            View focused = window.getCurrentFocus();
            if (!taken && direction != 0 && focused != null && focused.focusSearch(direction) != null) {
                focused.focusSearch(direction).requestFocus(direction);
            }
            window.getCallback().dispatchKeyEvent(new KeyEvent(now, now + 80, KeyEvent.ACTION_UP, keyCode, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        }
    }

    /**
     * Lets time pass in frames of 20 ms, each drawn as the device draws the window (the host draws none), so the
     * screen's view animations play out.
     */
    public static void frames(Window window, Duration time) {
        View decor = window.getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (long ms = 0; ms < time.toMillis(); ms += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime",
                    SystemClock.uptimeMillis());
            decor.draw(canvas);
        }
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
