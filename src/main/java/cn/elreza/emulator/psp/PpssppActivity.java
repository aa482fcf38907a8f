/*
 * Base of the PSP emulator screens. startGame sets the layout and GL view, installs the weak
 * callback, loads both native libraries, and initializes the core and its audio, moving gameState
 * from 0 to 1. startEmulator loads a state and sets it to 2, and exitGame shuts everything down
 * and returns it to 0; pause, resume and shutdown act only while gameState is non-zero. Player
 * keys reach NativeApp unless they are back or menu. Static helpers give the callback access to
 * slots, pause and resume, and readiness. Commands from the core arrive on the main thread at
 * onCommand.
 */
package cn.elreza.emulator.psp;

import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;

import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.download.PackageItem;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceManager;
import cn.elreza.ko.util.ToastUtils;

/**
 * PSP(PPSSPP)模拟器界面的父类：加载核心、初始化并运行游戏，声音、按键、存档和菜单接到核心上。
 * EmuBaseActivity.onCreate calls startGame; the first onResume sends message 0 to the main handler,
 * whose owner then calls startEmulator.
 */
public abstract class PpssppActivity extends EmuBaseActivity implements NativeRenderer.CommandListener {
    private static final Logger logger = Logger.getLogger(PpssppActivity.class);

    protected NativeGLView glView;
    boolean menuKeyHandled = false;
    /**
     * True after the core is paused and false after it is resumed.
     */
    public volatile boolean isStopped = false;
    /**
     * 0: not initialized or shut down; 1: core initialized; 2: emulation started.
     */
    int gameState = 0;
    /**
     * Without a handler set here, onResume sends no message 0, so nothing in this class triggers
     * startEmulator.
     */
    private Handler mainHandler;
    private final AudioPlayer audioPlayer = new AudioPlayer();
    private boolean emulatorStarted = false;

    public final void setMainHandler(Handler handler) {
        this.mainHandler = handler;
    }

    /** 设置界面 */
    protected void setContentLayout() {
        setContentView(R.layout.ko_emu_psp_activity);
    }

    /** 初始化游戏画面 */
    protected void initGLView() {
        glView = (NativeGLView) findViewById(R.id.ppspp_native_glview);
        glView.setActivity(this);
    }

    /** 联网对战时连接PSP服务器 */
    protected void configPspServer() {
    }

    /** 打开游戏详情 */
    protected void openGameDetail() {
        // By default this simply quits the game.
        quitGame();
    }

    /** 显示/隐藏侧边栏 */
    public void toggleSidebar() {
    }

    public void onHotKeyPressed() {
        toggleSidebar();
    }

    @Override
    public void startGame() {
        setContentLayout();
        initGLView();
        // The callback is installed before the core is initialized.
        EmulatorManager.getInstance().callback = new WeakActivityCallback(this);
        ResourceManager.getInstance().loadNativeLib("ppsspp_jni", "libppsspp_jni.so");
        ResourceManager.getInstance().loadNativeLib("native_audio", "libnative_audio.so");
        String romPath = gameInfo.getLocalFilePath();
        // Audio is configured before NativeApp.init and initialized after it; audioPlayer.start
        // then begins the playback thread.
        NativeApp.audioConfig(44100, 2);
        NativeApp.init(romPath, 0, 0, getFilesDir().getAbsolutePath(), getCacheDir().getAbsolutePath(),
                getApplicationInfo().nativeLibraryDir, getExternalFilesDir(null).getAbsolutePath(), "", "", "", true, 0, "");
        NativeApp.audioInit();
        audioPlayer.start();
        gameState = 1;
    }

    /**
     * 开始运行：联网配置，读取给定的存档(或自动存档3)
     */
    public void startEmulator(PackageItem item) {
        configPspServer();
        // A given slot (item.size) is loaded only when both item and its path are non-null;
        // otherwise the automatic load runs on a background thread.
        if (item != null && item.path != null) {
            NativeApp.onLoadState(item.size);
        } else {
            new Thread(new AutoLoadStateTask(this), "psp-autoload").start();
        }
        gameState = 2;
    }

    public void sendPlayerKey(int player, int keyCode, int action) {
        // Any action other than DOWN is treated as key up.
        if (action == KeyEvent.ACTION_DOWN) {
            NativeApp.keyDown(player, keyCode, false);
        } else {
            NativeApp.keyUp(player, keyCode);
        }
    }

    /**
     * 菜单键等交给按键处理模块(游戏菜单)
     */
    public void sendKey(final int keyCode, final int action) {
        // The key is posted to the UI thread, so this can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dispatchKey(keyCode, action);
            }
        });
    }

    @Override
    public void dispatchPlayerKey(int player, int keyCode, int action) {
        // Back and menu never reach the core; handleSpecialKey ignores its player argument, so
        // null is passed.
        if (!handleSpecialKey(null, new KeyEvent(action, keyCode))) {
            sendPlayerKey(player, keyCode, action);
        }
    }

    /** 打开核心的游戏设置 */
    public void stopGame() {
        if (glView != null) {
            // The task runs on the GL thread through queueEvent, not on the caller's thread.
            glView.queueEvent(new GameSettingTask(this));
        }
    }

    /** 退出游戏 */
    public void quitGame() {
        finish();
    }

    /** 释放核心 */
    public void exitGame() {
        // The guard makes a second exitGame call do nothing, so audio and the core are shut down
        // once.
        if (gameState != 0) {
            gameState = 0;
            audioPlayer.stop();
            NativeApp.audioShutdown();
            NativeApp.shutdown();
        }
    }

    public void openPreferences() {
        stopGame();
    }

    @Override
    public void onCommand(String name, String value) {
        logger.d("onCommand " + name + ":" + value);
        // Any other command is only logged.
        if ("toast".equals(name)) {
            ToastUtils.showToast(this, value);
        } else if ("finish".equals(name)) {
            quitGame();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (glView != null) {
            glView.onResume();
        }
        // The core is resumed only if it was initialized, and after the GL view has resumed.
        if (gameState != 0) {
            NativeApp.resume();
            isStopped = false;
        }
        // emulatorStarted makes message 0 go out once per activity. If mainHandler is still unset
        // at the first resume, it goes out on the first resume after it is set.
        if (!emulatorStarted && mainHandler != null) {
            emulatorStarted = true;
            mainHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onPause() {
        // The core is paused before the GL view stops rendering.
        if (gameState != 0) {
            NativeApp.pause();
            isStopped = true;
        }
        if (glView != null) {
            glView.onPause();
        }
        super.onPause();
    }

    /** 热键：MODE 键抬起 */
    static boolean isHotKey(PpssppActivity activity, int keyCode, int action) {
        // The activity argument is not used; only the release of MODE counts, and the press is
        // ignored.
        return keyCode == KeyEvent.KEYCODE_BUTTON_MODE && action == KeyEvent.ACTION_UP;
    }

    /** 返回和菜单键不送给游戏 */
    static boolean handleSpecialKey(Player player, KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_MENU;
    }

    static void sendAxisValues(SparseArray<Float> axes) {
        NativeApp.beginJoystickEvent();
        // All axes go in one begin/end batch, always for device 0.
        for (int i = 0; i < axes.size(); i++) {
            NativeApp.joystickAxis(0, axes.keyAt(i), axes.valueAt(i));
        }
        NativeApp.endJoystickEvent();
    }

    /** 存档到 item.size 号存档位 */
    static void notifyPackageEvent(PackageItem item) {
        NativeApp.onSaveState(item.size);
    }

    /** 读取 item.size 号存档位 */
    static void handlePackageEvent(PackageItem item) {
        NativeApp.onLoadState(item.size);
    }

    /** 三个存档位是否有存档 */
    static boolean[] getButtonStates() {
        // One entry per save slot, 0 to 2.
        boolean[] states = new boolean[3];
        for (int i = 0; i < states.length; i++) {
            states[i] = NativeApp.hasSaveInSlot(i);
        }
        return states;
    }

    /** 暂停游戏(显示菜单前) */
    static void onGameLoaded(PpssppActivity activity) {
        NativeApp.pause();
        activity.isStopped = true;
    }

    /** 继续游戏 */
    static void releaseGame(PpssppActivity activity) {
        NativeApp.resume();
        activity.isStopped = false;
    }

    static boolean isGameReady() {
        // This reports only whether the core says it is running.
        return NativeApp.isRuning();
    }

    static void initKeyMap(PpssppActivity activity) {
        activity.initKeyMap();
    }
}
