package cn.elreza.stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import cn.elreza.battle.host.BattleAnswers;
import cn.elreza.emulator.host.EmuAnswers;
import cn.elreza.emulator.setup.NativeLibsManager;
import cn.elreza.gamepad.host.MappingServer;
import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.task.host.TaskAnswers;
import cn.elreza.ko.tv.arena.host.DetailAnswers;
import cn.elreza.stub.server.LoopbackServer;
import com.calvilio.host.PayServers;

/**
 * Host stand-in: a TV box running the app in Robolectric. It starts the app the way Android does (the manifest's
 * Application, then its MAIN/LAUNCHER activity, then every activity the app starts, handing results back to the
 * caller), prints the screen, then reads remote-control keys from standard input, one a line (UP, DOWN, LEFT, RIGHT,
 * CENTER, BACK, MENU, and "wait N"), the plugged-in gamepad's buttons ("PAD A", ...), LAUNCHER (the TV launcher's entry
 * of the app), RECREATE (a configuration change of the box: the top screen recreated from its saved state) and
 * "TEXT abc" (the on-screen keyboard typing into the focused field), printing the screen after each. As
 * the device it gives a Chinese box's 1920x1080 TV screen, a device id, mounted storage with free space, a wired
 * network, a gamepad, the app's task to getRunningTasks, keys to the top window (a dialog's or the screen's) with the
 * view root's focus moves, and time that passes while animations run. Run by scripts/start.sh (an activity named as its
 * argument opens in place of the launcher); a test drives it with launch() or launch(activity) and keys(Reader).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBoundServices.class, qualifiers = StartRunner.TV)
public class StartRunner {

    /** A Chinese (zh-rCN) box's TV screen: 1920x1080 px, landscape, at mdpi. */
    public static final String TV = "zh-rCN-w1920dp-h1080dp-land-television-mdpi";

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

    /** The gamepad's buttons ("PAD A", ...): their key codes and the scan codes the pad sends with them. */
    private static final Map<String, int[]> PAD = new LinkedHashMap<>();

    static {
        PAD.put("A", new int[] {KeyEvent.KEYCODE_BUTTON_A, 304});
        PAD.put("B", new int[] {KeyEvent.KEYCODE_BUTTON_B, 305});
        PAD.put("X", new int[] {KeyEvent.KEYCODE_BUTTON_X, 307});
        PAD.put("Y", new int[] {KeyEvent.KEYCODE_BUTTON_Y, 308});
        PAD.put("SELECT", new int[] {KeyEvent.KEYCODE_BUTTON_SELECT, 314});
        PAD.put("START", new int[] {KeyEvent.KEYCODE_BUTTON_START, 315});
        PAD.put("L1", new int[] {KeyEvent.KEYCODE_BUTTON_L1, 310});
        PAD.put("R1", new int[] {KeyEvent.KEYCODE_BUTTON_R1, 311});
        PAD.put("L2", new int[] {KeyEvent.KEYCODE_BUTTON_L2, 312});
        PAD.put("R2", new int[] {KeyEvent.KEYCODE_BUTTON_R2, 313});
        PAD.put("UP", new int[] {KeyEvent.KEYCODE_DPAD_UP, 544});
        PAD.put("DOWN", new int[] {KeyEvent.KEYCODE_DPAD_DOWN, 545});
        PAD.put("LEFT", new int[] {KeyEvent.KEYCODE_DPAD_LEFT, 546});
        PAD.put("RIGHT", new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, 547});
    }

    /** The gamepad plugged into the box: its input device id. */
    private static final int GAMEPAD = 9;

    /** A screen of the task: its controller, the intent it was started with and the request code (-1: none). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        /** The app's process it runs in (the manifest's android:process, else the app's own). */
        final String process;
        boolean resumed;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, String process) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.process = process;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private Application app;
    /** The latest screen created, kept to read the started activities through after the last one closed. */
    private Activity last;
    /** The window that has the window focus. */
    private View focusedWindow;

    /** The game's servers: up before the Application starts, as they are before a device boots. */
    @BeforeClass
    public static void servers() {
        LoopbackServer.start();
        PayServers.install();
        BattleAnswers.register();
        MappingServer.register();
        DetailAnswers.register();
        TaskAnswers.register();
    }

    @Test
    public void start() throws Exception {
        launch(System.getProperty("start.activity"));
        keys(new InputStreamReader(System.in));
    }

    /** Boots the device's part (id, storage, network, the answers needing the app) and opens the launcher. */
    public void launch() throws Exception {
        launch(null);
    }

    /**
     * Boots the device's part and opens the app's activity of that class name in place of the launcher, as
     * {@code am start -n} does on a box (null: the launcher).
     */
    public void launch(String activity) throws Exception {
        app = RuntimeEnvironment.getApplication();
        EmuAnswers.register(app, AppBootstrap.getInstance().getAppId(), NativeLibsManager.libNames);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e7b0c1d2a3f4e69");
        // the shared storage (the run's folder that holds its external folders: files, cache, storage) and the data
        // partition report the free space of the run's folders that hold them
        File shared = Environment.getExternalStorageDirectory().getParentFile();
        space(shared, shared);
        space(Environment.getDataDirectory(), app.getFilesDir());
        // frames come at the display's rate as time passes, not at once: endless animations leave the looper idle
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        // a gamepad is plugged in, as into a games box: the system's input listeners hear of it
        shadowOf((InputManager) app.getSystemService(Context.INPUT_SERVICE)).addInputDevice(new InputDevice.Builder()
                .setId(GAMEPAD).setName("Gamepad").setDescriptor("box-gamepad").setSources(InputDevice.SOURCE_GAMEPAD).build());
        Object inputs = ReflectionHelpers.callStaticMethod(Class.forName("android.hardware.input.InputManagerGlobal"), "getInstance");
        for (Object delegate : (List<?>) ReflectionHelpers.getField(inputs, "mInputDeviceListeners")) {
            ReflectionHelpers.<InputManager.InputDeviceListener>getField(delegate, "mListener").onInputDeviceAdded(GAMEPAD);
        }
        System.out.println("== application " + app.getClass().getName());
        open(activity != null ? new Intent().setClassName(app, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null);
        settle(1);
        print();
    }

    /** StatFs answers for a volume: the size and free space of the run's folder that holds it. */
    private static void space(File volume, File folder) {
        int blocks = (int) Math.min(Integer.MAX_VALUE, folder.getTotalSpace() / ShadowStatFs.BLOCK_SIZE);
        int free = (int) Math.min(Integer.MAX_VALUE, folder.getUsableSpace() / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats(volume, blocks, free, free);
    }

    /** Runs a key script, one key or "wait N" a line, printing the screen after each. */
    public void keys(Reader script) throws Exception {
        BufferedReader in = new BufferedReader(script);
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            if (line.startsWith("wait")) {
                settle(Integer.parseInt(line.substring(4).trim()));
            } else if (KEYS.containsKey(line.toUpperCase())) {
                press(KEYS.get(line.toUpperCase()), -1, 0, 0);
                settle(1);
            } else if (line.equalsIgnoreCase("LAUNCHER")) {
                // the TV launcher's entry: it opens the launcher activity again once the app has closed its last
                // screen (the process is kept); while a screen is open, the app's task is already in front
                if (stack.isEmpty()) {
                    open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null);
                }
                settle(1);
            } else if (line.equalsIgnoreCase("RECREATE")) {
                // a configuration change of the box: the top screen's state is saved (before onStop, as for the
                // app's target SDK), the screen is destroyed, its dialogs' windows with it, and a new one of its class
                // is created from its intent with that state in its place, in the same task and process
                Screen old = stack.poll();
                if (old != null) {
                    Bundle state = new Bundle();
                    old.controller.pause().saveInstanceState(state).stop();
                    stopAnimations(old.controller.get().getWindow().getDecorView());
                    old.controller.destroy();
                    open(old.intent, old.requestCode, state);
                }
                settle(1);
            } else if (line.toUpperCase().startsWith("TEXT ") && window() != null && window().findFocus() != null
                    && window().findFocus().onCheckIsTextEditor()) {
                // the box's on-screen keyboard: it commits the text to the focused field, as an input method does
                window().findFocus().onCreateInputConnection(new EditorInfo()).commitText(line.substring(5).trim(), 1);
                settle(1);
            } else if (line.toUpperCase().startsWith("PAD ") && PAD.containsKey(line.substring(4).trim().toUpperCase())) {
                int[] button = PAD.get(line.substring(4).trim().toUpperCase());
                press(button[0], GAMEPAD, button[1], InputDevice.SOURCE_GAMEPAD);
                settle(1);
            } else {
                System.out.println("unknown key: " + line);
                continue;
            }
            print();
        }
        System.out.println("== end of input");
    }

    /** The top screen, or null once the app has closed its last one. */
    public Activity screen() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** The top window: the latest dialog shown over the top screen, else the screen's own. */
    public View window() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : screen() == null ? null : screen().getWindow().getDecorView();
    }

    /** The dialog on top of the top screen, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null && activityOf(d.getContext()) == screen()) {
                return d;
            }
        }
        return null;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Starts a screen on top of the task, created from a saved state (null: none). */
    private void open(Intent intent, int requestCode, Bundle state) throws ClassNotFoundException {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        String name = info != null ? info.activityInfo.name : intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            System.out.println("== nothing handles " + intent);
            return;
        }
        Screen top = stack.peek();
        if (top != null && top.resumed) {
            top.controller.pause();
        }
        // the screen gets a copy: the one started stays as recorded, so the caller's result is matched to it
        Screen s = new Screen(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), new Intent(intent)), intent, requestCode,
                info != null ? info.activityInfo.processName : app.getPackageName());
        stack.push(s);
        last = s.controller.get();
        tasks();
        // a screen that finishes in onCreate is destroyed without being started, as on a device
        if (!s.controller.create(state).get().isFinishing()) {
            s.controller.start();
            if (state != null) {
                s.controller.restoreInstanceState(state);
            }
            s.controller.postCreate(state).resume().visible();
            // the window is laid out and attached at the next frame; then it has the focus
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            s.controller.windowFocusChanged(true);
            focusedWindow = window();
            s.resumed = true;
        }
        if (top != null && top.resumed) {
            top.controller.stop();
            top.resumed = false;
        }
    }

    /** Lets seconds pass, running what the app posts and starting what it starts, as a device would. */
    private void settle(int seconds) throws Exception {
        for (int i = 0; i < Math.max(1, seconds * 10); i++) {
            Thread.sleep(100);
            for (int frame = 0; frame < 5; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            pump();
        }
    }

    private void pump() throws ClassNotFoundException {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // every start is also logged with its request code (-1 without one), in the same order
            ShadowActivity.IntentForResult started = shadowOf(last).getNextStartedActivityForResult();
            open(next, started != null ? started.requestCode : -1, null);
        }
        while (!stack.isEmpty() && screen().isFinishing()) {
            Screen done = stack.pop();
            if (done.resumed) {
                done.controller.pause().stop();
            }
            // a screen of another of the app's processes (the manifest's android:process) ends that process in its
            // onDestroy; the runner hosts the app's main process alone, so such a screen goes without it
            stopAnimations(done.controller.get().getWindow().getDecorView());
            if (done.process.equals(app.getPackageName())) {
                done.controller.destroy();
            }
            tasks();
            if (stack.isEmpty()) {
                System.out.println("== the app has closed its last screen");
                return;
            }
            Screen caller = stack.peek();
            if (caller.controller.get().isFinishing()) {
                continue; // a finishing screen is never shown again: it goes next
            }
            caller.controller.restart();
            if (done.requestCode >= 0) {
                ShadowActivity finished = shadowOf(done.controller.get());
                shadowOf(caller.controller.get()).receiveResult(done.intent, finished.getResultCode(), finished.getResultIntent());
            }
            caller.controller.resume().windowFocusChanged(true);
            focusedWindow = window();
            caller.resumed = true;
        }
        // the window on top (a dialog shown or closed) gets the window focus, as the window manager gives it
        View top = window();
        if (top != focusedWindow) {
            if (focusedWindow != null && focusedWindow.isAttachedToWindow()) {
                focusedWindow.dispatchWindowFocusChanged(false);
            }
            if (top != null) {
                top.dispatchWindowFocusChanged(true);
            }
            focusedWindow = top;
        }
    }

    /** A closed screen's window draws no more frames: its views' animations stop where they are (no end is told). */
    private static void stopAnimations(View v) {
        v.clearAnimation(); // Robolectric's: cancels the view's animation runner
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                stopAnimations(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The running tasks as ActivityManager answers them: the app's one task, its first and top screens. */
    private void tasks() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (stack.isEmpty()) {
            shadowOf(am).setTasks(Collections.emptyList());
            return;
        }
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, stack.peekLast().controller.get().getClass());
        task.topActivity = new ComponentName(app, screen().getClass());
        task.numActivities = stack.size();
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /**
     * A key to the top window, from the remote (device -1) or the gamepad (its device id, the button's scan code, its
     * source, the event naming its input device as on a device); an arrow key it leaves unconsumed moves the focus, as
     * the view root does.
     */
    private void press(int code, int device, int scanCode, int source) {
        View root = window();
        if (root == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (!root.dispatchKeyEvent(event(now, now, KeyEvent.ACTION_DOWN, code, device, scanCode, source))) {
            move(root, code);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        root.dispatchKeyEvent(event(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, device, scanCode, source));
    }

    private static KeyEvent event(long down, long at, int action, int code, int device, int scanCode, int source) {
        if (device < 0) {
            return new KeyEvent(down, at, action, code, 0);
        }
        KeyEvent ev = new KeyEvent(down, at, action, code, 0, 0, device, scanCode, 0, source);
        shadowOf(ev).setDevice(InputDevice.getDevice(device));
        return ev;
    }

    private static int direction(int code) {
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return View.FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return View.FOCUS_RIGHT;
            default:
                return 0;
        }
    }

    /** An arrow key (a key code) that a window's root left unconsumed moves the focus, as the view root does. */
    public static void move(View root, int code) {
        int direction = direction(code);
        if (direction == 0) {
            return;
        }
        View focused = root.findFocus();
        if (focused == null) {
            root.restoreDefaultFocus();
            return;
        }
        View next = focused.focusSearch(direction);
        if (next != null && next != focused) {
            Rect rect = new Rect();
            focused.getFocusedRect(rect);
            if (root instanceof ViewGroup) {
                ((ViewGroup) root).offsetDescendantRectToMyCoords(focused, rect);
                ((ViewGroup) root).offsetRectIntoDescendantCoords(next, rect);
            }
            if (next.requestFocus(direction, rect)) {
                return;
            }
        }
        root.dispatchUnhandledMove(focused, direction);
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
        System.out.println("== screen " + screen().getClass().getName());
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("   dialog: " + name(dialog));
        }
        System.out.println("   texts: " + texts());
        System.out.println("   focus: " + describe(window().findFocus()));
    }

    /** The texts the top window shows, as printed: " [text]" for each visible view that shows one. */
    public String texts() {
        StringBuilder texts = new StringBuilder();
        collect(window(), texts);
        return texts.toString().trim();
    }

    /** The dialog's class, or the dialog fragment's that shows it. */
    private String name(Dialog dialog) {
        List<Object> fragments = new ArrayList<>(screen().getFragmentManager().getFragments());
        if (screen() instanceof FragmentActivity) {
            fragments.addAll(((FragmentActivity) screen()).getSupportFragmentManager().getFragments());
        }
        for (Object f : fragments) {
            if (f instanceof android.app.DialogFragment && ((android.app.DialogFragment) f).getDialog() == dialog
                    || f instanceof DialogFragment && ((DialogFragment) f).getDialog() == dialog) {
                return f.getClass().getName();
            }
        }
        return dialog.getClass().getName();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : drawnText(v);
        if (text != null && text.length() > 0) {
            out.append(" [").append(text).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * The text a view draws itself without being a TextView: a web view's page without its markup, else its "text"
     * field, as OuterStrokeTextView has.
     */
    private static CharSequence drawnText(View v) {
        if (v instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) v).getLastLoadDataWithBaseURL();
            return page == null ? null : page.data.replaceAll("(?s)<(style|script).*?</\\1>|<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        }
        for (Class<?> c = v.getClass(); c != View.class && c != ViewGroup.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("text");
                if (CharSequence.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    return (CharSequence) f.get(v);
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // not here: look in the superclass
            }
        }
        return null;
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
        StringBuilder texts = new StringBuilder();
        collect(v, texts);
        return v.getClass().getSimpleName() + id + (texts.length() > 0 ? " " + texts.toString().trim() : "");
    }
}
