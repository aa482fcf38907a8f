/*
 * Base screen that emulator activities extend. onCreate checks the game passed in the intent and
 * verifies the emulator library for its type. It then calls the subclass's startGame and records
 * the game as last played. When the gamepad SDK is in use, key and motion events go through
 * GamePadManager first, and a translated key of KEYCODE_UNKNOWN ends dispatch there. Resume builds
 * the key handler and posts a ResumeRunnable 1500 ms later to enter game mode; pause cancels that
 * post, returns to system mode and unregisters the player listener. Loading and game dialogs, a
 * click throttle and the external-flag reset are shared helpers for subclasses.
 */
package cn.elreza.emulator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.input.GamepadPlayerListener;
import cn.elreza.input.KeyEventHandler;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gp.input.GamePad2;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.IntentExtras;
import cn.elreza.ko.resource.ResourceManager;
import android.support.v4.app.FragmentActivity;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DebugTool;
import cn.elreza.ko.util.FileSystemBasicUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.util.VersionUtils;
import cn.elreza.ko.widget.dialog.KOGameLoadingDialog;
import cn.elreza.ko.widget.dialog.KOWidgetDialog;

import java.io.File;

/**
 * 模拟器基础调用界面， 用于模拟器页面的父类， 主要用于启动模拟器的匹配和加载工作
 */
public abstract class EmuBaseActivity extends FragmentActivity implements KeyEventHandler {

    /**
     * 日志接口
     */
    private static final Logger logger = Logger.getLogger(EmuBaseActivity.class);
    /**
     * 游戏根目录
     */
    public String gameName;
    /**
     * 游戏信息
     */
    public GameInfo gameInfo;
    /**
     * 默认是否从外部加载启动
     */
    protected boolean fromExternalLaunch = false;
    /**
     * 是否在确认按键抬起时触发回调
     */
    public boolean handleKeys = true;
    /**
     * Created in onCreate and used for the delayed ResumeRunnable; onPause removes every pending
     * message on it, so the delayed switch to game mode cannot fire after the screen has left the
     * foreground.
     */
    private Handler handler = null;
    /**
     * 加载界面
     */
    public KOGameLoadingDialog loadingDialog;
    /**
     * 游戏内弹窗
     */
    public KOWidgetDialog gameDialog;
    /**
     * 上次点击时间
     */
    private long lastClickTime;
    /**
     * 两次点击的最小间隔
     */
    protected static final long BUTTON_KEY_INTERVAL_TIME = 400;
    /**
     * 键盘处理
     */
    public GamePad2 keyHandler;

    /**
     * 获取外部标记文件下一次执行的标记符
     *
     * @param context 上下文
     * @return 返回标记文件的绝对路径
     */
    public static String getFirstMarkPath(Context context) {
        // The mark file sits at the app's SD card root as ".firstmark"; ExternalFlagResetThread
        // reads and rewrites this same path.
        return FileSystemBasicUtils.getAppSDCardRootPath(context).concat("/.firstmark");
    }

    /**
     * 判断是否为需要特殊按键处理的游戏
     *
     * @param gameId 游戏信息中的ID
     * @return 返回是否成功匹配
     */
    private static boolean isSpecialDevice(int gameId) {
        // Only game id 100680 matches. onKeyDown and onKeyUp combine this with isGamePadKeyCode,
        // so only D-pad keys of that game are remapped and sent to player 0.
        boolean matchSpecial = false;
        switch (gameId) {
            case 100680:
                matchSpecial = true;
                break;
            default:
                break;
        }
        return matchSpecial;
    }

    /**
     * ok键映射到确定键上
     *
     * @param keyCode 按键码值
     * @return 返回映射之后的按键码值
     */
    private static int remapKeyCode(int keyCode) {
        // Only DPAD_CENTER changes, to BUTTON_A; the four directions pass through, e.g. DPAD_LEFT
        // stays DPAD_LEFT.
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER ? KeyEvent.KEYCODE_BUTTON_A : keyCode;
    }

    /**
     * 是否将确认键映射为回车键
     *
     * @return 返回是否支持的标记位
     */
    public boolean isKeyRemapEnabled() {
        // A subclass returning true makes dispatchKeyEvent rebuild a DPAD_CENTER event as
        // KEYCODE_ENTER, keeping all other fields of the event.
        return false;
    }

    /**
     * 确认或菜单按键抬起时触发
     */
    public void onBackTriggered() {
    }

    /**
     * 检查是否为方向键或确认键
     *
     * @param keyCode keyCode
     * @return 是否允许该keycode
     */
    private static boolean isGamePadKeyCode(int keyCode) {
        // True for the centre key and the four directions only; BUTTON_A and ENTER give false.
        boolean isGamePadKey = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                isGamePadKey = true;
                break;
            default:
                isGamePadKey = false;
        }
        return isGamePadKey;
    }

    /**
     * 加载失败处理方式
     */
    public void showGameUnavailable() {
        ToastUtils.showToast(this, getString(R.string.ko_emu_game_is_unavailable));
        finish();
    }


    /**
     * 显示加载界面
     */
    public final void showLoading(String title) {
        // Created lazily and reused while it exists; dismissLoading clears it, so the next call
        // builds a fresh dialog. Showing only when it is not visible lets repeated calls just
        // change the title.
        if (this.loadingDialog == null) {
            this.loadingDialog = KOGameLoadingDialog.create(this, false);
        }
        this.loadingDialog.setLoadingTitle(title);
        if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }


    /**
     * 设置手柄模式，并通知虚拟游戏管理器进入或退出游戏
     */
    protected final void setGamePadMode(int mode) {
        // The mode is set first. On entering game mode, a present virtual game manager is told the
        // game's name, id and type, which needs gameInfo to be set. Any other mode reports that
        // the game exited.
        GamePadManager.getInstance(getApplicationContext()).setMode(mode);
        // 设置虚拟的游戏环境
        if (mode == GamePadManager.EVENT_MODE_GAME) {
            if (GamePadManager.getInstance(getApplicationContext()).getVirTualGameManger() != null) {
                GamePadManager.getInstance(getApplicationContext()).getVirTualGameManger()
                        .notifyGameEntered(gameInfo.name, gameInfo.id, gameInfo.type);
            }
        } else {
            if (GamePadManager.getInstance(getApplicationContext()).getVirTualGameManger() != null) {
                GamePadManager.getInstance(getApplicationContext()).getVirTualGameManger().notifyGameExited();
            }
        }
    }

    /**
     * 将返回或菜单按键转发给按键处理模块
     *
     * @param keyCode keyCode
     * @param action  事件类型
     */
    @Override
    public final void dispatchKey(int keyCode, int action) {
        // Does nothing until onResume has created a key handler. BACK is forwarded as BACK and
        // every other code as MENU, with the caller's action kept.
        if (keyHandler != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                keyHandler.handleKOKeyEvent(new KOKeyEvent(action, KeyEvent.KEYCODE_BACK));
            } else {
                keyHandler.handleKOKeyEvent(new KOKeyEvent(action, KeyEvent.KEYCODE_MENU));
            }
        }
    }

    /**
     * 由子类Override该方法
     *
     * @param player  玩家序号
     * @param keyCode keyCode
     * @param action  事件类型
     */
    @Override
    public void dispatchPlayerKey(int player, int keyCode, int action) {

    }

    /**
     * 能否处理移动事件
     *
     * @param ev 移动事件
     * @return 是否允许
     */
    @SuppressLint("NewApi")
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // GamePadManager may replace the event. In game mode the result is reported as handled and
        // never reaches the view tree; otherwise the translated event goes on to normal dispatch.
        boolean handle = false;
        if (VersionUtils.isShouldUseGamePadSdk()) {
            ev = GamePadManager.getInstance(getApplicationContext()).dispatchGenericMotionEvent(ev);
            if (GamePadManager.getInstance().getMode() == GamePadManager.EVENT_MODE_GAME) {
                handle = true;
            } else {
                handle = super.dispatchGenericMotionEvent(ev);
            }
        } else {
            handle = super.dispatchGenericMotionEvent(ev);
        }
        return handle;
    }

    /**
     * 能否处理按键事件
     *
     * @param dispacth 按键事件
     * @return 是否允许
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent dispacth) {
        // Starts a timing trace keyed by code and action, e.g. "21-0" for a D-pad left press.
        DebugTool.startTrackTimeNanos(dispacth.getKeyCode() + "-" + dispacth.getAction());
        boolean handle = false;
        if (VersionUtils.isShouldUseGamePadSdk()) {
            logger.d("dispatchKeyEvent:IS GAME MODE:" + GamePadManager.getInstance().getMode());
            dispacth = GamePadManager.getInstance(getApplicationContext()).dispatchKeyEvent(
                    dispacth);
            // A translated code of KEYCODE_UNKNOWN is treated as consumed and returns true without
            // reaching onKeyDown or onKeyUp.
            if (dispacth.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) {
                handle = true;
            } else {
                // With remapping on, the activity's key callbacks see ENTER instead of
                // DPAD_CENTER; onKeyUp still fires onBackTriggered for ENTER.
                if (dispacth.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && isKeyRemapEnabled()) {
                    dispacth = new KeyEvent(dispacth.getDownTime(), dispacth.getEventTime(),
                            dispacth.getAction(), KeyEvent.KEYCODE_ENTER, dispacth.getRepeatCount(),
                            dispacth.getMetaState(), dispacth.getDeviceId(), dispacth.getScanCode(),
                            dispacth.getFlags(), dispacth.getSource());
                }
                handle = super.dispatchKeyEvent(dispacth);
            }
        } else {
            handle = super.dispatchKeyEvent(dispacth);
        }
        return handle;
    }


    /**
     * 初始化加载游戏
     */
    public abstract void startGame();

    /**
     * 创建按键处理模块，默认返回null
     */
    protected GamePad2 createKeyHandler() {
        // onResume calls reset on whatever this returns, so subclasses running with the gamepad
        // SDK must return a handler.
        return null;
    }

    public SparseIntArray keyMap;

    /**
     * 初始化按键映射
     */
    public void initKeyMap() {
        // An identity mapping of the 14 pad keys, which also sets the initial capacity; keyMap
        // stays null until this runs.
        keyMap = new SparseIntArray(14);
        keyMap.put(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP);
        keyMap.put(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        keyMap.put(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT);
        keyMap.put(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_A);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_BUTTON_B);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_X);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_Y);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_L1);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_R1, KeyEvent.KEYCODE_BUTTON_R1);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_L2, KeyEvent.KEYCODE_BUTTON_L2);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_R2, KeyEvent.KEYCODE_BUTTON_R2);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_BUTTON_SELECT);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_START, KeyEvent.KEYCODE_BUTTON_START);

    }

    /**
     * 显示默认的加载界面
     */
    public void showDefaultLoading() {
        showLoading("");
    }


    /**
     * 关闭加载界面
     */
    public void dismissLoading() {
        // An exception from dismiss is swallowed, and the reference is cleared in finally either
        // way.
        if (this.loadingDialog != null) {
            try {
                this.loadingDialog.dismiss();
            } catch (Exception e) {
                // to ignore this exception
            } finally {
                this.loadingDialog = null;
            }

        }
    }

    /**
     * 判断距上次点击是否已超过间隔，超过则记录本次点击时间
     *
     * @return 是否允许本次点击
     */
    public final synchronized boolean isClickAllowed() {
        // Example: a click at 1000 ms is allowed and stored. One at 1300 ms (300 apart) is refused
        // and leaves 1000 stored, and one at 1401 ms is allowed. A gap of exactly 400 is refused
        // because the test is strictly greater.
        long current = System.currentTimeMillis();
        boolean isAllowed = false;
        if (current - lastClickTime > BUTTON_KEY_INTERVAL_TIME) {
            isAllowed = true;
            lastClickTime = current;
        }
        return isAllowed;
    }

    /**
     * 界面创建完成后触发
     */
    protected void onGameReady() {
    }

    public final void dismissGameDialog() {
        // Both dismiss and cancel run, but only while the dialog is showing.
        if (gameDialog != null && gameDialog.isShowing()) {
            gameDialog.dismiss();
            gameDialog.cancel();
        }
    }

    public final boolean isGameDialogShowing() {
        // False when no dialog was ever set; ResumeRunnable uses this to keep the pad in system
        // mode while a dialog is up.
        return gameDialog == null ? false : gameDialog.isShowing();
    }

    /**
     * 当前界面是否处于前台
     */
    protected boolean resumed;

    /**
     * 获取当前界面是否处于前台
     *
     * @return 是否处于前台
     */
    public final boolean isActivityResumed() {
        return resumed;
    }

    /**
     * 游戏启动时间
     */
    public long startTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate on the main thread, so it posts to that thread's looper.
        handler = new Handler();
        super.onCreate(savedInstanceState);
        // This extra decides whether onDestroy starts ExternalFlagResetThread.
        fromExternalLaunch = getIntent().getBooleanExtra("is_from_extern_Launch", false);
        gameInfo = (GameInfo) getIntent().getSerializableExtra(IntentExtras.gameKey);
        if (gameInfo != null) {
            gameInfo.toString();
        }
        // The game must be present, have a non-empty local path to an existing file and a type
        // from 0 to 8. Any failure shows the unavailable toast and finishes without starting
        // anything.
        if (gameInfo == null || TextUtils.isEmpty(gameInfo.getLocalFilePath()) || gameInfo.type < 0
                || gameInfo.type > 8 || !new File(gameInfo.getLocalFilePath()).exists()) {
            ToastUtils.showToast(this, getString(R.string.ko_emu_game_is_unavailable));
            finish();
        } else {
            // A missing library for the type, or an exception from startGame, shows the
            // missing-libs toast and returns. Nothing below is then recorded for a game that did
            // not start.
            if (ResourceManager.getInstance().isLibAvailable(gameInfo.type)) {
                try {
                    startGame();
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.e(e);
                    ToastUtils.showToast(this, R.string.ko_required_libs_are_missed);
                    finish();
                    return;
                }
            } else {
                ToastUtils.showToast(this, R.string.ko_required_libs_are_missed);
                finish();
                return;
            }
            // Only after a successful start are the last game path, the play time and the playing
            // id stored; onDestroy resets the id to 0.
            String lastGamePath = new File(gameInfo.getLocalFilePath()).getPath();
            SharedPreferenceUtils.setString(this, IntentExtras.lastGamePathKey, lastGamePath);
            KoGameManager.getInstance().updateLastPlayTime(gameInfo, System.currentTimeMillis());
            KoGameManager.getInstance().playingGameId = gameInfo.id;
            gameName = getIntent().getStringExtra(IntentExtras.gameSupportPathKey);
            if (TextUtils.isEmpty(gameName)) {
                // Without a support path from the intent, a trailing Roms or roms folder is cut
                // off the file path. For example "/sdcard/games/fc/roms/" becomes
                // "/sdcard/games/fc/"; a path without that ending is kept whole.
                gameName = gameInfo.filePath.replaceAll("[R|r]oms[ ]?/?$", "");
            }
            gamePadListener = new GamepadPlayerListener(this);
            startTime = System.currentTimeMillis();
            // Runs last, so subclasses can rely on gameInfo, gameName, the listener and startTime
            // being set.
            onGameReady();
        }
    }

    public GamepadPlayerListener gamePadListener;

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy. Clearing the EmulatorManager callback
        // afterwards turns its forwarding methods into no-ops.
        dismissGameDialog();
        gameDialog = null;
        super.onDestroy();
        KoGameManager.getInstance().playingGameId = 0;
        keyHandler = null;
        EmulatorManager.getInstance().callback = null;
        if (fromExternalLaunch) {
            // Only externally launched sessions reset the flag, and the file work runs on its own
            // thread.
            new ExternalFlagResetThread(this).start();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = false;
        // The key handler gets BACK once per press: on the down event for type 6 and on the up
        // event (in onKeyUp) for every other type.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && keyHandler != null && gameInfo.type == 6) {
            keyHandler.handleKOKeyEvent(new KOKeyEvent(event.getAction(), event.getKeyCode()));
            handle = true;
        } else {
            // For game 100680 a D-pad key is remapped and also sent to player 0 through
            // dispatchPlayerKey. super still receives the remapped code with the unchanged event.
            boolean isSpecial = isSpecialDevice(gameInfo.id) && isGamePadKeyCode(keyCode);
            // 判断是否特殊机型
            if (isSpecial) {
                keyCode = remapKeyCode(keyCode);
                dispatchPlayerKey(0, keyCode, event.getAction());
            }
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        logger.d("onKeyUp :" + event);
        // With handleKeys on, releasing centre or ENTER fires onBackTriggered for every game
        // except 100680, which uses a MENU release instead.
        if (handleKeys && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                && gameInfo.id != 100680) {
            onBackTriggered();
        }
        if (handleKeys && gameInfo.id == 100680 && keyCode == KeyEvent.KEYCODE_MENU) {
            onBackTriggered();
        }
        boolean handle = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && keyHandler != null && gameInfo.type != 6) {
            keyHandler.handleKOKeyEvent(new KOKeyEvent(event.getAction(), event.getKeyCode()));
            handle = true;
        } else {
            boolean isSpecial = isSpecialDevice(gameInfo.id) && isGamePadKeyCode(keyCode);
            // 判断是否特殊机型
            if (isSpecial) {
                keyCode = remapKeyCode(keyCode);
                dispatchPlayerKey(0, keyCode, event.getAction());
            }
            handle = super.onKeyUp(keyCode, event);
        }
        return handle;
    }

    @Override
    protected void onPause() {
        // Drops a ResumeRunnable still waiting from onResume, so it cannot switch back to game
        // mode after the pause.
        handler.removeCallbacksAndMessages(null);
        if (VersionUtils.isShouldUseGamePadSdk()) {
            setGamePadMode(GamePadManager.EVENT_MODE_SYSTEM);
            GamePadManager.getInstance().unregistOnPlayerListener(gamePadListener);
        }

        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        if (VersionUtils.isShouldUseGamePadSdk()) {
            // A new key handler is created and reset on every resume, while the mode switch and
            // listener registration wait 1500 ms in ResumeRunnable.
            keyHandler = createKeyHandler();
            keyHandler.reset();
            handler.postDelayed(new ResumeRunnable(this), 1500);
            if (!AppUtils.isInMainProcess(this)) {
                // Outside the main process, the current player's key value converter is refreshed
                // at once.
                GamePadManager.getInstance(getApplicationContext()).refreshGamePadKeyEventValueConverterofCurrentPlayer();
            }
        }
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        dismissLoading();
        super.onStop();
    }

}
