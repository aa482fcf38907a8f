/*
 * Base of the arcade emulator screens. startGame sets up the view and the core's callback, loads
 * the native libraries, fills the static Emulator paths from gameInfo, and runs
 * Emulator.nativeInit on its own thread, which sets nativeInitDone when it returns. Calls into the
 * core go through static Emulator methods. Messages back reach the activity through the static
 * current (forwardMessage) and through FbaEmulatorCallback. The statics surface and current are
 * shared by all instances, and onDestroy clears them only when this instance still owns them. A
 * debug delay chart sums per-type samples kept in parallel arrays.
 */
package cn.elreza.emulator.arcade;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.arc.media.AudioPlayer;
import cn.elreza.emulator.arc.media.VsGLSurface;
import cn.elreza.emulator.base.EmulatorUtils;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceManager;

/**
 * 街机(FBA)模拟器界面的父类：加载核心、初始化、运行/暂停游戏，并把菜单、存档和按键接到核心上。
 * Lifecycle: EmuBaseActivity.onCreate calls startGame (view, callback, native init on a thread);
 * every onResume polls (900) until the init is done and then calls startGame2 of the subclass.
 */
public abstract class FBAEmulatorActivity extends EmuBaseActivity {
    public static final Logger logger = Logger.getLogger(FBAEmulatorActivity.class);
    /**
     * Surface of the running game; Emulator.jniDraw asks it to render each frame.
     */
    public static VsGLSurface surface;
    /**
     * The activity the core's messages go to (forwardMessage).
     */
    private static FBAEmulatorActivity current;

    /**
     * Created in startGame, so it is null until then; onResume and onPause check for that before
     * sending or removing message 900.
     */
    public ActivityHandler activityHandler;
    /**
     * Volatile because the init thread writes it while the main thread reads it.
     */
    public volatile boolean nativeInitDone = false;
    /**
     * Bound to the looper of the thread that constructs the activity; onDestroy drops all its
     * pending callbacks.
     */
    protected Handler mainHandler = new Handler();

    /** 游戏是否已启动(nativeRunGame) */
    protected boolean gameStarted = false;
    /**
     * Set to true by resumeEmulation.
     */
    protected boolean gameInputEnabled = false;
    public boolean selectKeyDown = false;
    protected boolean gameOver = false;
    /** 游戏运行类型(nativeRunGame的type) */
    public int selectedPlayer = 0;
    protected int gameMode = 0;
    protected int runSeat = 0;
    protected int recoverFlag = 0;
    public int exitState = 0;
    public int playerCount = 0;
    protected int roomStatus = 0;
    protected int reportFlag = 0;
    /** 游戏加载完成(核心报告运行) */
    boolean gameLoaded = false;

    // 网络延时图表(调试)
    TextView chartView;
    /**
     * Indexes 0 to 2 of this and the following arrays describe the same delay type;
     * updateDelayChart prints index i as type i + 1.
     */
    DelaySeries[] seriesList = {new DelaySeries(), new DelaySeries(), new DelaySeries()};
    int[] currentDelays = new int[3];
    int[] lastDelays = new int[3];
    int[] maxDelays = new int[3];
    int[] minDelays = new int[3];
    long[] delaySums = new long[3];
    long[] sampleCounts = new long[3];

    /**
     * 子类设置界面(setContentView)，界面中需有 id 为 Surface 的 VsGLSurface
     */
    protected abstract void initView();

    /**
     * 子类的其他初始化，默认显示加载界面
     */
    protected void initLogic() {
        showDefaultLoading();
    }

    /**
     * 初始化完成后运行或恢复游戏
     */
    protected void startGame2() {
    }

    @Override
    public void startGame() {
        // This must run before findViewById, since the Surface view only exists once the subclass
        // has set its layout.
        initView();
        surface = (VsGLSurface) findViewById(R.id.Surface);
        surface.setActivity(this);
        activityHandler = new ActivityHandler(this);
        // current is set before the callback is installed, so forwardMessage already has a target
        // when the core starts talking.
        current = this;
        EmulatorManager.getInstance().callback = new FbaEmulatorCallback(this);
        initLogic();
        // Both libraries are loaded before the init thread starts, because nativeInit runs on that
        // thread.
        ResourceManager.getInstance().loadNativeLib("arc", "libarc.so");
        ResourceManager.getInstance().loadNativeLib("KOFrameWork", "libKOFrameWork.so");
        String romName = gameInfo.fileName;
        // The driver name drops the last extension, e.g. "game.zip" gives pos 4 and "game". A name
        // with no dot, or with only a leading dot (pos 0), is kept whole.
        int pos = romName.lastIndexOf('.');
        Emulator.drvInfoName = pos > 0 ? romName.substring(0, pos) : romName;
        Emulator.romsPath = gameInfo.filePath;
        Emulator.dataPath = EmulatorUtils.getEmuStatesPath(this, gameInfo.type);
        Emulator.cachePath = getCacheDir().getAbsolutePath();
        Emulator.drvsPath = getFilesDir().getAbsolutePath();
        // Running this before init applies the scale and stores the frame skip in Emulator;
        // nativeSetfskip is skipped while nativeInitDone is still false.
        applyPreferences();
        // nativeInit receives the values in this order: roms path, driver name, data, cache,
        // drivers. The array is captured now, so the thread sees these values.
        final String[] options = {Emulator.romsPath, Emulator.drvInfoName, Emulator.dataPath, Emulator.cachePath, Emulator.drvsPath};
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This blocks only the init thread. nativeInitDone turns true only after it
                // returns, so an exception leaves the flag false.
                Emulator.nativeInit(options);
                nativeInitDone = true;
            }
        }, "fba-init").start();
    }

    /**
     * 应用设置界面(FbaPreferences)保存的画面比例和跳帧
     */
    protected void applyPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Preferences are stored as strings, hence parseInt; a value that is not a number throws
        // NumberFormatException. The default scale is "5".
        int scaleMode = Integer.parseInt(prefs.getString(FbaPreferences.KEY_SCALE_MODE, "5"));
        // With no saved frame skip, the current Emulator value is the default, so the setting is
        // left as it is.
        int frameSkip = Integer.parseInt(prefs.getString(FbaPreferences.KEY_FRAME_SKIP, String.valueOf(Emulator.getFrameSkip())));
        if (surface != null) {
            surface.setScaleType(scaleMode);
            surface.requestLayout();
        }
        Emulator.setFrameSkip(frameSkip);
        // Before init only the Java-side value changes; once init is done the core gets it too.
        if (nativeInitDone) {
            Emulator.nativeSetfskip(frameSkip);
        }
    }

    /**
     * 核心报告游戏已运行：关闭加载界面，子类可显示HUD
     */
    protected void onGameRunning(int mode) {
        dismissLoading();
    }

    /**
     * 核心切换手柄模式(4: 游戏运行 0, 5: 菜单 1)；第一次运行即游戏已加载
     */
    void onGamePadMode(int mode) {
        setGamePadMode(mode);
        // gameLoaded makes onGameRunning fire once per activity, on the first switch to game mode;
        // later switches only change the pad mode.
        if (mode == GamePadManager.EVENT_MODE_GAME && !gameLoaded) {
            gameLoaded = true;
            onGameRunning(mode);
        }
    }

    /** 恢复模拟 */
    protected void resumeEmulation() {
        Emulator.nativeResumeEmu();
        AudioPlayer.resume();
        gameInputEnabled = true;
    }

    /** 暂停模拟 */
    protected void pauseEmulator() {
        Emulator.nativePauseEmu();
        AudioPlayer.pause();
    }

    /** 打开模拟器设置 */
    public void openPreferences() {
    }

    /** 退出游戏 */
    public void exitGame() {
        Emulator.nativeEmuStop();
        finish();
    }

    protected void sendExtraData(String value) {
        Emulator.nativeExtraData(4, value);
    }

    protected void requestExtraData() {
        // Same channel as sendExtraData, but with an empty value.
        Emulator.nativeExtraData(4, "");
    }

    /**
     * 核心的网络或加载消息
     */
    protected void notifyMessage(int code, String msg) {
    }

    public void onToggleKey() {
    }

    public void exitFullscreen() {
        onBackTriggered();
    }

    /**
     * 按键送入核心
     */
    public void deliverKey(int player, int keyCode, int action) {
        EmulatorManager.getInstance().sendKey(player, keyCode, action);
    }

    @Override
    public void dispatchPlayerKey(int player, int keyCode, int action) {
        // Takes the same path as deliverKey.
        EmulatorManager.getInstance().sendKey(player, keyCode, action);
    }

    /**
     * 把核心的消息交给当前界面(主线程)
     */
    public static void forwardMessage(final int code, final String msg) {
        // current is read once into a local, so clearing it in onDestroy can't null it between the
        // check and the post. With no current activity, the message is dropped.
        final FBAEmulatorActivity activity = current;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.notifyMessage(code, msg);
                }
            });
        }
    }

    static void showDelayChart(FBAEmulatorActivity activity) {
        // The chart view is created once and laid over the existing content.
        if (activity.chartView == null) {
            activity.chartView = new TextView(activity);
            activity.addContentView(activity.chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    static void updateDelayChart(FBAEmulatorActivity activity) {
        if (activity.chartView == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // The average uses integer division: a sum of 250 over 3 samples prints 83, and a type
        // with no samples prints 0 rather than dividing by zero.
        for (int i = 0; i < 3; i++) {
            long count = activity.sampleCounts[i];
            text.append(i + 1).append(": min ").append(activity.minDelays[i]).append(" max ").append(activity.maxDelays[i])
                    .append(" avg ").append(count > 0 ? activity.delaySums[i] / count : 0)
                    .append(" (").append(activity.seriesList[i].size()).append(")\n");
        }
        activity.chartView.setText(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The surface is null before startGame or after the owner is destroyed. Preferences are
        // reapplied here so changes made in FbaPreferences take effect on return.
        if (surface != null) {
            surface.onResume();
            applyPreferences();
        }
        if (activityHandler != null) {
            // onPause removes the message again, so polling never runs while the activity is
            // paused.
            activityHandler.sendEmptyMessage(900);
        }
    }

    @Override
    protected void onPause() {
        if (activityHandler != null) {
            activityHandler.removeMessages(900);
        }
        // The core is paused only when init has finished and the game has started; it is not
        // touched while the init thread may still be running.
        if (nativeInitDone && gameStarted) {
            pauseEmulator();
        }
        if (surface != null) {
            surface.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (activityHandler != null) {
            // A null token removes every pending message and callback of this handler.
            activityHandler.removeCallbacksAndMessages(null);
        }
        mainHandler.removeCallbacksAndMessages(null);
        // Another instance may have replaced current and surface; only the owner stops the core
        // and clears the statics.
        if (current == this) {
            if (gameStarted) {
                Emulator.nativeEmuStop();
            }
            current = null;
            surface = null;
        }
        super.onDestroy();
    }

    /**
     * Points of the delay chart of one type.
     */
    static final class DelaySeries {
        /**
         * Each point is a two-element {x, y} array.
         */
        private final java.util.ArrayList<double[]> points = new java.util.ArrayList<double[]>();

        void add(double x, double y) {
            points.add(new double[]{x, y});
        }

        void clear() {
            points.clear();
        }

        int size() {
            return points.size();
        }
    }
}
