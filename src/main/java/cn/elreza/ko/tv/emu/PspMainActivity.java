/*
 * Runs a PSP game on top of PpssppActivity. onCreate installs a PspMainHandler built with a new
 * PackageItem, builds the GamepadKeyHandler that createKeyHandler returns, and registers a
 * QuitRequestReceiver whose callback is a PspMainExitListener. onNewIntent can schedule a
 * save-state resume on that handler, and each onResume schedules a PspPauseRunnable five seconds
 * later. quitGame broadcasts a quit callback, unregisters the receiver, reports play time and
 * drops the key handler, and then the superclass quits.
 */
package cn.elreza.ko.tv.emu;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.emulator.download.PackageItem;
import cn.elreza.emulator.psp.PpssppActivity;
import cn.elreza.ko.gp.input.GamePad2;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.receivers.QuitCallback;
import cn.elreza.ko.tv.receivers.QuitRequestReceiver;
import cn.elreza.ko.util.VersionUtils;

public class PspMainActivity extends PpssppActivity {
    static final Logger logger = Logger.getLogger(PspMainActivity.class);
    public static boolean quitting = false;

    /**
     * Null until onCreate; quitGame sets it back to null.
     */
    private GamepadKeyHandler menuDelegate = null;
    private QuitRequestReceiver quitReceiver;
    private QuitCallback quitReceiverCallback;
    private PspMainHandler pspHandler;
    private PackageItem savedState;

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        boolean bRet = true;
        if (VersionUtils.isShouldUseGamePadSdk()) {
            bRet = super.dispatchGenericMotionEvent(event);
        } else {
            new StringBuilder("dispatchGenericMotionEvent to service: ").append(event.getX()).append(", y=")
                    .append(event.getY());
            bRet = super.dispatchGenericMotionEvent(event);
        }
        return bRet;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean bRet = true;
        new StringBuilder("dispatchKeyEvent ").append(event);

        // Volume keys return false without reaching the superclass. Other keys reach the
        // superclass only when the gamepad SDK is in use; otherwise they return true without being
        // dispatched.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            bRet = false;
        } else {
            if (VersionUtils.isShouldUseGamePadSdk()) {
                bRet = super.dispatchKeyEvent(event);
            }
        }

        return bRet;
    }

    /**
     * 获得按键处理代理
     */
    @Override
    protected final GamePad2 createKeyHandler() {
        return menuDelegate;
    }

    /**
     * 游戏初始化完成，一些附加装备（Dialog）可以构建了
     */
    @Override
    protected final void onGameReady() {
        gameDialog = new EmuMenuDialog(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        savedState = new PackageItem();

        // 建立消息处理
        pspHandler = new PspMainHandler(this, savedState);
        // The handler goes to the superclass through setMainHandler; onDestroy clears its pending
        // callbacks.
        setMainHandler(pspHandler);

        // 游戏内按键处理代理
        menuDelegate = new GamepadKeyHandler(this, gameInfo, shouldUseMenu());

        // 注册退出请求广播
        IntentFilter pIntentFilter = new IntentFilter("cn.elreza.ko.tv.receivers.VGPPspQuitReceiver");
        quitReceiver = new QuitRequestReceiver();
        quitReceiverCallback = new PspMainExitListener(this);
        // The callback is attached before registration, so the receiver already has it when the
        // first broadcast can arrive.
        quitReceiver.callback = quitReceiverCallback;
        registerReceiver(quitReceiver, pIntentFilter);
    }

    public boolean shouldUseMenu() {
        // Always false here, so the key handler is built with the menu disabled.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued callbacks are removed after the superclass is destroyed, and exitGame runs last.
        pspHandler.removeCallbacksAndMessages(null);
        exitGame();
    }

    /**
     * 收到新的 Intent 时读取存档并按需恢复
     *
     * @param intent Intent. 用于启动游戏的 Intent。
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dismissGameDialog();
        // Preferences open before the save slot is read from the Intent.
        openPreferences();
        savedState = (PackageItem)intent.getSerializableExtra(ExtraKeys.slotSaveFileKey);


        // Only a save item with mode 1 schedules a resume, 500 ms later on pspHandler; any other
        // mode does nothing.
        if (savedState != null) {
            int mode = intent.getIntExtra(ExtraKeys.slotModeAltKey, 0);
            if (mode == 1) {
                // 延迟500毫秒恢复存档
                pspHandler.postDelayed(new PspResumeRunnable(this), 500L);
            }
        }

        // 这里没有支持其他模式
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /** 处理从暂停状态恢复。 */
    @Override
    public void onResume() {
        // 延迟5秒执行
        pspHandler.postDelayed(new PspPauseRunnable(this), 5000L);

        // Runs after the five-second PspPauseRunnable has been queued, so each resume adds one
        // more.
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void quitGame() {
        Intent pIntent = new Intent();
        pIntent.setAction("cn.elreza.ko.tv.receivers.PspQuitCallbackReceiver");
        // The callback broadcast goes out before the receiver is unregistered. A second call would
        // unregister the same receiver again, which Android rejects with IllegalArgumentException.
        sendBroadcast(pIntent);
        quitReceiver.callback = null;
        unregisterReceiver(quitReceiver);

        // 上报 TVOD(游戏时长)
        if (gameInfo != null) {
            // Play time is measured in milliseconds from the inherited startTime.
            long duration = System.currentTimeMillis() - startTime;
            ReportEvent pReportEvent = new ReportEvent();
            pReportEvent.setEventId(UserEvents.getEventName(18));
            pReportEvent.addParam("post", "game_starttime");
            pReportEvent.putParam("gameid", String.valueOf(gameInfo.id));//游戏 ID
            pReportEvent.putParam("time", String.valueOf(duration));
            StatReporter.report(this, pReportEvent);
        }

        // 不再需要代理了
        menuDelegate = null;
        // The superclass quits only after the delegate is cleared.
        super.quitGame();
    }
}
