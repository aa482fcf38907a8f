package cn.elreza.stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.elreza.battle.host.BattleAnswers;
import cn.elreza.gamepad.host.MappingServer;
import cn.elreza.ko.tv.arena.host.DetailAnswers;
import cn.elreza.stub.server.LoopbackServer;
import com.calvilio.host.PayServers;

/**
 * Host stand-in: starts the app in Robolectric the way Android does (the manifest's Application, then its
 * MAIN/LAUNCHER activity, then every activity the app starts), prints the screen, then reads remote-control keys
 * from standard input, one a line (UP, DOWN, LEFT, RIGHT, CENTER, BACK, MENU, and "wait N"), printing the screen
 * after each. Run by scripts/start.sh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBoundServices.class)
public class StartRunner {

    private static final Map<String, Integer> KEYS = new LinkedHashMap<>();

    static {
        KEYS.put("UP", KeyEvent.KEYCODE_DPAD_UP);
        KEYS.put("DOWN", KeyEvent.KEYCODE_DPAD_DOWN);
        KEYS.put("LEFT", KeyEvent.KEYCODE_DPAD_LEFT);
        KEYS.put("RIGHT", KeyEvent.KEYCODE_DPAD_RIGHT);
        KEYS.put("CENTER", KeyEvent.KEYCODE_DPAD_CENTER);
        KEYS.put("BACK", KeyEvent.KEYCODE_BACK);
        KEYS.put("MENU", KeyEvent.KEYCODE_MENU);
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;

    /** The game's servers: up before the Application starts, as they are before a device boots. */
    @BeforeClass
    public static void servers() {
        LoopbackServer.start();
        PayServers.install();
        BattleAnswers.register();
        MappingServer.register();
        DetailAnswers.register();
    }

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("== application " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        settle(1);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            if (line.startsWith("wait")) {
                settle(Integer.parseInt(line.substring(4).trim()));
            } else if (KEYS.containsKey(line.toUpperCase())) {
                press(KEYS.get(line.toUpperCase()));
                settle(1);
            } else {
                System.out.println("unknown key: " + line);
                continue;
            }
            print();
        }
        System.out.println("== end of input");
    }

    private void open(Intent intent) throws ClassNotFoundException {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        String name = info != null ? info.activityInfo.name : intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            System.out.println("== nothing handles " + intent);
            return;
        }
        ActivityController<? extends Activity> top = stack.peek();
        if (top != null) {
            top.pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
        stack.push(c);
        c.setup();
        if (top != null) {
            top.stop();
        }
    }

    /** Lets seconds pass, running what the app posts and starting what it starts, as a device would. */
    private void settle(int seconds) throws Exception {
        for (int i = 0; i < Math.max(1, seconds * 10); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pump();
        }
    }

    private void pump() throws ClassNotFoundException {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            open(next);
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (stack.isEmpty()) {
                System.out.println("== the app has closed its last screen");
                return;
            }
            stack.peek().restart().resume();
        }
    }

    private void press(int code) {
        if (stack.isEmpty()) {
            return;
        }
        Activity a = stack.peek().get();
        long now = SystemClock.uptimeMillis();
        a.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        a.dispatchKeyEvent(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0));
    }

    private void print() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            StringBuilder text = new StringBuilder();
            if (toast.getView() != null) {
                collect(toast.getView(), text);
            } else {
                text.append(ShadowToast.getTextOfLatestToast());
            }
            System.out.println("== toast " + text.toString().trim());
            ShadowToast.reset();
        }
        if (stack.isEmpty()) {
            System.out.println("== no screen");
            return;
        }
        Activity a = stack.peek().get();
        StringBuilder texts = new StringBuilder();
        collect(a.getWindow().getDecorView(), texts);
        View focus = a.getWindow().getCurrentFocus();
        System.out.println("== screen " + a.getClass().getName());
        System.out.println("   texts: " + texts.toString().trim());
        System.out.println("   focus: " + describe(focus));
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String describe(View v) {
        if (v == null) {
            return "none";
        }
        String id = "";
        try {
            id = v.getId() != View.NO_ID ? " " + v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (RuntimeException e) {
            id = " 0x" + Integer.toHexString(v.getId());
        }
        return v.getClass().getSimpleName() + id;
    }
}
