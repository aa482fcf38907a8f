package cn.elreza.ko.tv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
