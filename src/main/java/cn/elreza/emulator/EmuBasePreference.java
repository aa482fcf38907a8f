/*
 * Base settings screen that keeps GamePadManager in system mode while it is in front. Pausing
 * switches back to game mode and builds a fresh key handler. Key events run through GamePadManager
 * first, and a key arriving in a non-system mode forces system mode again. A QuitReceiver
 * registered in onCreate and removed in onDestroy finishes the screen when the quit broadcast
 * arrives.
 */
package cn.elreza.emulator;

import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.gp.input.GamePad2;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.VersionUtils;

/**
 * 模拟器页面配置界面
 *
 */
@SuppressWarnings("deprecation")
public abstract class EmuBasePreference extends PreferenceActivity {


    final static Logger logger = Logger.getLogger(EmuBasePreference.class);

    /**
     * 调整游戏模式接口
     * 做相应的调整
     */
    private void setGamePadMode(int gamePadMode) {
        // Only entering game mode creates a key handler; switching to system mode keeps the
        // existing one.
        GamePadManager.getInstance(getApplicationContext()).setMode(gamePadMode);
        if (gamePadMode == GamePadManager.EVENT_MODE_GAME) {
            keyHandler = createKeyHandler();
        }
    }

    /**
     * 由子类Override该方法，创建按键处理模块
     *
     * @return 按键处理模块，默认为null
     */
    protected GamePad2 createKeyHandler() {
        return null;
    }

    protected GamePad2 keyHandler;

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        if (VersionUtils.isShouldUseGamePadSdk()) {
            ev = GamePadManager.getInstance(getApplicationContext()).dispatchGenericMotionEvent(ev);
            // Unlike the game screen, the translated motion event always continues to normal
            // dispatch, whatever the mode.
            return super.dispatchGenericMotionEvent(ev);
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent dispacth) {
        boolean handle = false;
        if (VersionUtils.isShouldUseGamePadSdk()) {
            // Restores system mode if something switched the pad away while this screen is in
            // front.
            if (GamePadManager.getInstance(getApplicationContext()).getMode() != GamePadManager.EVENT_MODE_SYSTEM) {
                setGamePadMode(GamePadManager.EVENT_MODE_SYSTEM);
            }
            dispacth = GamePadManager.getInstance(getApplicationContext()).dispatchKeyEvent(
                    dispacth);
            // A translated code of KEYCODE_UNKNOWN means the event was consumed, so true is
            // returned without normal dispatch.
            if (dispacth.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) {
                handle = true;
            } else {
                handle = super.dispatchKeyEvent(dispacth);
            }
        } else {
            handle = super.dispatchKeyEvent(dispacth);
        }
        return handle;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This action must match the one QuitReceiver tests; the registration is undone in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter(
                "cn.elreza.ko.tv.receivers.VGPPspQuitReceiver");
        quitReceiver = new QuitReceiver(this);
        registerReceiver(quitReceiver, intentFilter);
    }

    // 监听退出广播
    protected QuitReceiver quitReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(quitReceiver);
        keyHandler = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (VersionUtils.isShouldUseGamePadSdk()) {
            setGamePadMode(GamePadManager.EVENT_MODE_GAME);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (VersionUtils.isShouldUseGamePadSdk()) {
            setGamePadMode(GamePadManager.EVENT_MODE_SYSTEM);
        }
    }

}
