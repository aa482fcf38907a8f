/*
 * Runs an arcade emulator game on top of FBAEmulatorActivity and adds a heads-up display with the
 * game title, four button labels and a WebView side bar whose HTML page comes from
 * FighterTemplateRepository. onCreate reads the single-game type and the character-table flag from
 * the saved state or the launch Intent before the superclass loads the game, and then builds the
 * KeyHandler that createKeyHandler returns. onResume registers the scene and stage-clear listener
 * objects, which hold this activity, with Emulator, and onPause removes them again, so they get
 * emulator events only while the screen is in front. showGameOverDialog and updateSidesBar repost
 * themselves through uiHandler when called off the main thread. onDestroy reports play time, and
 * sends an extra exercise report for types 3 and 4.
 */
package cn.elreza.ko.tv.emu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.arcade.CountListener;
import cn.elreza.emulator.arcade.Emulator;
import cn.elreza.emulator.arcade.FBAEmulatorActivity;
import cn.elreza.emulator.arcade.SceneListener;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gp.input.GamePad2;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.animation.FighterTemplateRepository;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.data2.ReportParams;
import cn.elreza.ko.tv.dialogs.PromptDialogFragment;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.FormatUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.util.VersionUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟器主类
 */
public class FbaMainActivity extends FBAEmulatorActivity {
    static final Logger logger = Logger.getLogger(FbaMainActivity.class);
    /**
     * Created in onCreate only after super.onCreate has run, because it takes gameInfo;
     * createKeyHandler hands out this same instance, and before then it is null.
     */
    private KeyHandler gameMenuHelper;

    //FBA的游戏类型， 小游戏下生效
    private int singleGameType = 0;
    /**
     * Sent to the native side through nativeExtraData(5, ...) when the game starts, but only for
     * game id 100680; it stays 1 unless the launch Intent supplies extra_single_game_type, and it
     * is not restored from saved state.
     */
    private int extraSingleGameType = 1;
    private String defaultRomName = "kof97.zip";

    //显示游戏的侧边栏
    private WebView sidesBarWebView;
    /**
     * Toggled by onBackTriggered; while it is true, hideGameHud does nothing.
     */
    private boolean sidesBarHidden = false;

    /**
     * Holds the last file name or description loaded into the side bar; updateSidesBar compares
     * against it so the same page is not loaded twice.
     */
    private String currentSidesBarUrl;

    //FBA 的游戏事件监听
    private FbaSceneInfoListener mainEventListener = new FbaSceneInfoListener(this, (byte) 0);
    /**
     * Keeps the latest game-over dialog so that onPause can dismiss it if it is still visible.
     */
    PromptDialogFragment gameOverDialog;

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity
     * (the main thread); UI work from other threads is posted here, and onDestroy clears it.
     */
    Handler uiHandler = new Handler();

    //记录侧边栏是否已完成首次加载
    private boolean titleShown = false;
    /**
     * Set from the launch Intent or the saved state; isVisibleGame needs it to be true, and
     * onSaveInstanceState writes it so the HUD choice survives recreation.
     */
    private boolean displayCharacterTable = false;

    /**
     * Attached to Emulator as the stage-clear listener in onResume and detached in onPause.
     */
    private CountListener emulatorListener = new FbaSceneCallback(this);
    /**
     * Receives the delayed message 9999 from restartRound; onPause clears its queue and onDestroy
     * drops the reference.
     */
    ButtonRepeatHandler delayHandler = new ButtonRepeatHandler(this);

    /**
     * 隐藏HUD
     */
    private void hideGameHud() {
        // Skipped when sidesBarHidden is true, because in that state onBackTriggered has already
        // hidden both views.
        if (!sidesBarHidden) {
            findViewById(R.id.emu_fba_game_title_tv).setVisibility(View.GONE);
            findViewById(R.id.emu_fba_game_sides_bar_layout).setVisibility(View.GONE);
        }
    }

    /**
     * 提示再来一局，并延迟发送重新开始的消息
     */
    void restartRound() {
        ToastUtils.showToast(this, "\u518d\u6765\u4e00\u5c40");
        // The message goes through delayHandler, so if the screen pauses within the 500 ms delay,
        // onPause's removeCallbacksAndMessages cancels it.
        delayHandler.sendEmptyMessageDelayed(9999, 500L);
    }

    /**
     * 显示游戏结束对话框，必须在主线程运行
     * @param result 0 表示通关，1 表示失败
     */
    void showGameOverDialog(int result) {
        // Off the main thread, a FbaIndexRunnable carrying the same result is posted to uiHandler
        // and nothing is shown on the calling thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            uiHandler.post(new FbaIndexRunnable(this, result));
        } else {
            // Only game id 100680 gets a dialog; any other id, and any result other than 0 or 1,
            // shows nothing.
            switch (gameInfo.id) {
                case 100680:
                    switch (result) {
                        case 0:
                            // Result 0 gets a single-button prompt whose back-to-lobby button is
                            // wired as the right click listener.
                            gameOverDialog = PromptDialogFragment.newInstance(
                                    getResources().getString(R.string.ko_prompt),
                                    getResources().getString(R.string.ko_game_completed_over),
                                    getResources().getString(R.string.ko_bnet_result_btn_back_to_lobby), 9);
                            gameOverDialog.mRightClickListener = new FbaBackClickListener(this);
                            gameOverDialog.setDismissListener(new GameOverDismissListener(this));
                            // The completed and failed dialogs use different fragment tags, so the
                            // fragment manager keeps them apart.
                            gameOverDialog.show(getFragmentManager(), "game_over_completed_fragment_dialog");
                            break;
                        case 1:
                            // Result 1 gets two buttons, continue and back to lobby, and each side
                            // gets both a click listener and a key listener before show is called.
                            gameOverDialog = PromptDialogFragment.newInstance(
                                    getResources().getString(R.string.ko_prompt),
                                    getResources().getString(R.string.ko_game_over_content),
                                    getResources().getString(R.string.ko_bnet_result_btn_continue),
                                    getResources().getString(R.string.ko_bnet_result_btn_back_to_lobby));
                            gameOverDialog.mLeftClickListener = new FbaMenuClickListener(this);
                            gameOverDialog.mRightClickListener = new FbaCloseClickListener(this);
                            gameOverDialog.mLeftKeyListener = new FbaGameKeyListener(this, (byte) 0);
                            gameOverDialog.mRightKeyListener = new FbaMenuKeyListener(this, (byte) 0);
                            // Both variants share GameOverDismissListener, and both are stored in
                            // gameOverDialog so that onPause can close whichever is showing.
                            gameOverDialog.setDismissListener(new GameOverDismissListener(this));
                            gameOverDialog.show(getFragmentManager(), "game_over_failed_fragment_dialog");
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新HUD显示，必须在主线程运行
     * @param isNormalState 为 true 时按游戏加载默认侧边栏页面
     * @param fbaGameType 当前运行的游戏ID
     * @param keyPressed isNormalState 为 false 时的按键值
     */
    void updateSidesBar(boolean isNormalState, int fbaGameType, int keyPressed) {
        // The WebView must be touched on the main thread, so calls from other threads are reposted
        // with the same three arguments.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            uiHandler.post(new FbaSceneUpdateRunnable(this, isNormalState, fbaGameType, keyPressed));
            return;
        }

        // Stays null until initView has run.
        if (null == sidesBarWebView) {
            return;
        }

        // Normal state loads the game's template page, but only for ids 100011, 101923 and 101926;
        // other ids leave the bar as it is, and fbaGameType and keyPressed are ignored on this
        // path.
        if (isNormalState) {
            if (gameInfo.id == 100011) {
                FighterTemplateRepository rep = FighterTemplateRepository.getInstance(this);
                String currentFile = FighterTemplateRepository.getTemplateFileName(gameInfo.id);
                // The page is reloaded only when the file differs from what is already showing, so
                // repeated calls with the same game do not restart the page.
                if (!TextUtils.equals(currentSidesBarUrl, currentFile)) {
                    loadHtmlPage(currentFile);
                    currentSidesBarUrl = currentFile;
                }
            } else if (gameInfo.id == 101923) {
                FighterTemplateRepository rep = FighterTemplateRepository.getInstance(this);
                String currentFile = FighterTemplateRepository.getTemplateFileName(gameInfo.id);
                if (!TextUtils.equals(currentSidesBarUrl, currentFile)) {
                    loadHtmlPage(currentFile);
                    currentSidesBarUrl = currentFile;
                }
            } else if (gameInfo.id == 101926) {
                FighterTemplateRepository rep = FighterTemplateRepository.getInstance(this);
                String currentFile = FighterTemplateRepository.getTemplateFileName(gameInfo.id);
                if (!TextUtils.equals(currentSidesBarUrl, currentFile)) {
                    loadHtmlPage(currentFile);
                    currentSidesBarUrl = currentFile;
                }
            }
        } else {
            // Non-normal state asks the repository for a description keyed by fbaGameType and
            // keyPressed; a null result, or the same description as before, keeps the current
            // page.
            FighterTemplateRepository rep = FighterTemplateRepository.getInstance(this);
            String description = rep.getFighterDescription(fbaGameType, keyPressed);
            if (description != null && !TextUtils.equals(currentSidesBarUrl, description)) {
                loadHtmlPage(description);
                currentSidesBarUrl = description;
            }
        }

    }

    /**
     * 结束模拟器并关闭界面
     */
    void exitEmulator() {
        EmulatorManager.getInstance().start();
        finish();
    }

    /**
     * 设置单机游戏类型，只接受 3 和 4，其余按 0 处理
     *
     * @param pGameType 要设置的游戏类型
     */
    private void setSingleGameType(int pGameType) {
        // Any other value, negative ones included, becomes 0; for example 5 becomes 0. As a result
        // singleGameType only ever holds 0, 3 or 4.
        switch (pGameType) {
            case 3:
            case 4:
                singleGameType = pGameType;
                break;
            default:
                singleGameType = 0;
                break;
        }
    }

    /** 加载网页 */
    private void loadHtmlPage(String fileName) {
        final String fullPath = "file:///" + ResourceLoader.getFilePath("html", fileName) + "?id=2";
        sidesBarWebView.loadUrl(fullPath);
    }

    @Override
    protected final void onGameRunning(int mode) {
        super.onGameRunning(mode);
        GameInfo game = this.gameInfo;
        // Without game info there is no HUD work to do.
        if (game == null) {
            return;
        }
        int gameId = game.id;
        boolean visible = isVisibleGame(gameId);
        // A game without a basic template, or with the character table turned off, gets its HUD
        // hidden and skips the side-bar load below.
        if (!visible) {
            hideGameHud();
            return;
        } else {

            TextView textView = (TextView) findViewById(R.id.emu_fba_game_title_tv);
            textView.setVisibility(View.VISIBLE);
            // The title follows the system language: Chinese systems show name, all others show
            // nameEn.
            String name = I18NUtils.isChineseSystem() ? game.name : game.nameEn;
            textView.setText(name);

            findViewById(R.id.emu_fba_game_sides_bar_layout).setVisibility(View.VISIBLE);
            FighterTemplateRepository.getInstance(this);
            ((TextView) findViewById(R.id.emu_fba_btn_a_fuc_tv)).setText(FighterTemplateRepository.getButtonLabel(this, gameId, 0));
            ((TextView) findViewById(R.id.emu_fba_btn_b_fuc_tv)).setText(FighterTemplateRepository.getButtonLabel(this, gameId, 1));
            ((TextView) findViewById(R.id.emu_fba_btn_c_fuc_tv)).setText(FighterTemplateRepository.getButtonLabel(this, gameId, 2));
            ((TextView) findViewById(R.id.emu_fba_btn_d_fuc_tv)).setText(FighterTemplateRepository.getButtonLabel(this, gameId, 3));
        }

        // Title and labels are set on every running call, but the default side-bar page loads only
        // on the first call for a visible game; titleShown blocks any later reload.
        if (!titleShown) {
            updateSidesBar(true, game.id, 0);
            titleShown = true;
        }

    }

    /**
     * The template check comes first, so an unsupported game stays hidden even when the user
     * enabled the table.
     */
    private boolean isVisibleGame(int gameId){
        FighterTemplateRepository.getInstance(this);
        // 只有支持人物表的游戏，且用户选择了显示人物表时才显示
        if(!FighterTemplateRepository.isBasicTemplet(gameId)){
            return false;
        }
        return displayCharacterTable;
    }

    @Override
    public final void onBackTriggered() {
        // Back toggles the HUD only for game id 100011 with the character table on; in every other
        // case it returns without acting.
        boolean imitationHidden = true;
        if (gameInfo != null && gameInfo.id == 100011 && displayCharacterTable) {
            imitationHidden = false;
        }
        if(imitationHidden){
            return;
        }
        // A hidden HUD is shown again. A visible one is hidden through hideGameHud before the flag
        // is set, because hideGameHud does nothing once the flag is true.
        if (sidesBarHidden) {
            if (sidesBarHidden) {
                findViewById(R.id.emu_fba_game_title_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.emu_fba_game_sides_bar_layout).setVisibility(View.VISIBLE);
            }
            sidesBarHidden = false;
        } else {
            hideGameHud();
            sidesBarHidden = true;
        }
    }


    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (VersionUtils.isShouldUseGamePadSdk()) {
            return super.dispatchGenericMotionEvent(event); // 默认处理
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result;
        // With the gamepad SDK in use, every key goes to the superclass; otherwise volume up and
        // down return false without reaching the superclass, so they are reported as not consumed.
        if (VersionUtils.isShouldUseGamePadSdk()) {
            result = super.dispatchKeyEvent(event);
        } else {

            new StringBuilder("dispatchKeyEvent: action=").append(event.getAction()).append(", deviceId=")
                    .append(event.getDeviceId()).append(", keyCode = ").append(event.getKeyCode())
                    .append(", KeyName = ").append(KeyEvent.keyCodeToString(event.getKeyCode()));

            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
                result = false;
            } else {
                result = super.dispatchKeyEvent(event);
            }
        }
        return result;
    }

    /**
     * 创建按键处理类
     */
    @Override
    protected final GamePad2 createKeyHandler() {
        // Returns the handler built in onCreate, which stays null until super.onCreate has
        // returned.
        return gameMenuHelper;
    }

    /**
     * 游戏初始化完成，一些附加装备（Dialog）可以构建了
     */
    @Override
    protected final void onGameReady() {
        // The menu dialog is built only once the game is ready and is stored in the inherited
        // gameDialog field.
        gameDialog = new EmuMenuDialog(this);
    }

    /**
     * 子类可以初始化界面，或者做其他工作
     */
    @Override
    protected final void initView() {
        // Sets up the side-bar WebView: it is made non-focusable so it cannot take key focus,
        // given an opaque dark background, and has JavaScript turned on for the HTML pages.
        setContentView(R.layout.ko_emu_fba_new_activity);
        sidesBarWebView = (WebView) findViewById(R.id.emu_fba_game_sides_bar_wb);
        WebView wb = sidesBarWebView;
        wb.setFocusable(false);
        wb.setBackgroundColor(0xFF222222);
        sidesBarWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * 开始游戏
     */
    @Override
    protected final  void startGame2() {
        new StringBuilder("resumeProcess() singleGameType = ").append(singleGameType);
        // gameStarted ensures that the native run call, and for game id 100680 the extra-data
        // call, happen only once per activity; later calls only reach the resume check.
        if(!gameStarted){
            Emulator.nativeRunGame(singleGameType, 0L, 0, 0, 0, 0, 0);
            gameStarted = true;
            if(gameInfo.id == 100680){
                Emulator.nativeExtraData(5, String.valueOf(extraSingleGameType));
            }
        }

        // Emulation resumes only when no game dialog is open, so it is left as it is while the
        // menu shows.
        if (!isGameDialogShowing()) {
            // 显示游戏
            resumeEmulation();
        }
    }

    /**
     * 在父类加载游戏之前读取单机游戏类型和人物表显示设置
     *
     * @param savedInstanceState 用于重新创建游戏时候的游戏信息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //如果是重新启动
        if (savedInstanceState != null) {
            //先取出游戏类型
            int type = savedInstanceState.getInt("single_game_type", 0);
            // Saved state takes priority over the Intent; on recreation only the type and the
            // table flag are read.
            setSingleGameType(type);
            displayCharacterTable = savedInstanceState.getBoolean("is_display_character_table", false);
        } else {
            // On a first launch all three values come from the Intent; a type of 3 or 4 is kept
            // and any other value becomes 0.
            Intent intent = getIntent();
            if(intent != null){
                int initSingleGameType = intent.getIntExtra("single_game_type", 0);
                setSingleGameType(initSingleGameType);
                displayCharacterTable = intent.getBooleanExtra("is_display_character_table", false);
                extraSingleGameType = intent.getIntExtra("extra_single_game_type", 1);
                logger.dd("onCreate initSingleGameType pGameType= %s, mExtraSingleGameDType = %s",
                        initSingleGameType, extraSingleGameType);
            } else {
                // With no Intent, the type is 0 and the table is off.
                singleGameType = 0;
                displayCharacterTable = false;
            }
        }

        new StringBuilder("onCreate() singleGameType = ").append(singleGameType);

        // The settings are read before this call so they are in place when the superclass loads
        // the game; the key handler and the category task request read gameInfo, so they come
        // after it.
        super.onCreate(savedInstanceState);
        gameMenuHelper = new KeyHandler(this, gameInfo, singleGameType);
        TaskManager.getInstance().requestCategoryTask(gameInfo.id);
    }

    @Override
    protected void onDestroy() {
        if (gameInfo != null) {
            // Play time is the current time minus the inherited startTime, in milliseconds; for
            // example, with startTime at 10000 and now at 70000, time is reported as "60000".
            long duration = System.currentTimeMillis() - startTime;
            ReportEvent pReportEvent = new ReportEvent();
            pReportEvent.setEventId(UserEvents.getEventName(18));
            pReportEvent.addParam("post", "game_starttime");
            pReportEvent.putParam("gameid", String.valueOf(gameInfo.id));//游戏 ID
            pReportEvent.putParam("time", String.valueOf(duration));
            StatReporter.report(this, pReportEvent);

            // 上报练习模式游戏时长(轮训模式 + 练习模式)
            switch (singleGameType) {
                // Types 3 and 4 also send an exercise-duration report; type 0 sends only the
                // general one above.
                case 3:
                case 4:
                    onReportExerciseDuration(singleGameType, duration);
                    break;
                default:
                    break;
            }
        }
        // Pending UI runnables are removed so that none of them run after the activity is gone.
        uiHandler.removeCallbacksAndMessages(null);
        delayHandler = null;
        super.onDestroy();
    }

    /** 上报练习模式的游戏时长(轮训模式 + 练习模式) */
    private void onReportExerciseDuration(final int pType, long pDuration) {
        // Both modes build the same single-element list of ReportParams; they differ only in the
        // event name index (26 or 27) and the typeId ("4" for type 3, "3" for type 4).
        switch (pType) {
            case 3: // 练习模式
                ReportEvent pReportEvent = new ReportEvent();
                pReportEvent.setEventId(UserEvents.getEventName(26));
                Gson pGson = new Gson();
                ReportParams pReportParams = new ReportParams();
                pReportParams.gameId = String.valueOf(gameInfo.id);
                pReportParams.userId = String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId());
                pReportParams.groupId = "100";
                pReportParams.typeId = "4";

                // langId is "10" on Chinese systems and "11" on all others.
                if (I18NUtils.isChineseSystem(this)) {
                    pReportParams.langId = "10";
                } else {
                    pReportParams.langId = "11";
                }
                pReportParams.productId = String.valueOf(KoCoreApplicationImpl.getInstance().getAppId());
                pReportParams.channel = AppUtils.getKOChannel(this);
                pReportParams.mac = DeviceUtils.getUDID(this);
                pReportParams.version = String.valueOf(AppUtils.getVersionCode(this));
                pReportParams.time = String.valueOf(pDuration);
                pReportParams.date = FormatUtils.parseDate(System.currentTimeMillis());
                List<ReportParams> pList = new ArrayList<ReportParams>();
                pList.add(pReportParams);
                // Gson turns the one-item list into a JSON array under the data parameter.
                pReportEvent.addParam("data", pGson.toJson(pList));

                new StringBuilder("onReportExerciseDuration() duration = ").append(pReportParams.time);
                pReportEvent.debugEnabled = false; // 关闭Debug状态
                StatReporter.report(this, pReportEvent);
                break;
            case 4: // 轮训模式
                ReportEvent pReportEvent4 = new ReportEvent();
                pReportEvent4.setEventId(UserEvents.getEventName(27));
                Gson pGson1 = new Gson();
                ReportParams pReportParams1 = new ReportParams();
                pReportParams1.gameId = String.valueOf(gameInfo.id);
                pReportParams1.userId = String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId());
                pReportParams1.groupId = "100";
                pReportParams1.typeId = "3";

                if (I18NUtils.isChineseSystem(this)) {
                    pReportParams1.langId = "10";
                } else {
                    pReportParams1.langId = "11";
                }
                pReportParams1.productId = String.valueOf(KoCoreApplicationImpl.getInstance().getAppId());
                pReportParams1.channel = AppUtils.getKOChannel(this);
                pReportParams1.mac = DeviceUtils.getUDID(this);
                pReportParams1.version = String.valueOf(AppUtils.getVersionCode(this));
                pReportParams1.time = String.valueOf(pDuration);
                pReportParams1.date = FormatUtils.parseDate(System.currentTimeMillis());
                List<ReportParams> pList1 = new ArrayList<ReportParams>();
                pList1.add(pReportParams1);
                pReportEvent4.addParam("data", pGson1.toJson(pList1));

                new StringBuilder("onReportExerciseDuration() duration = ").append(pReportParams1.time);
                pReportEvent4.debugEnabled = false; // 关闭Debug状态
                StatReporter.report(this, pReportEvent4);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any open game menu dialog is closed after the superclass has handled the new Intent.
        dismissGameDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both listeners are detached so that no emulator callback reaches the activity while it
        // is paused; onResume attaches them again.
        Emulator.setSceneListener((SceneListener) null);
        Emulator.setStageClearListener((CountListener) null);
        // The dialog is dismissed only if it is currently showing.
        if(gameOverDialog != null && gameOverDialog.isVisible()){
            gameOverDialog.dismiss();
        }
        // Removes every queued message, including a pending restart from restartRound.
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Uses the same key that onSaveInstanceState writes and onCreate reads.
            displayCharacterTable = savedInstanceState.getBoolean("is_display_character_table", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are attached after super.onResume, matching their removal after
        // super.onPause.
        Emulator.setSceneListener(mainEventListener);
        Emulator.setStageClearListener(emulatorListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Only the table flag is written here.
            outState.putBoolean("is_display_character_table", displayCharacterTable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public final void openPreferences() {
        // Settings open as a separate FbaSettingActivity.
        startActivity(new Intent(this, FbaSettingActivity.class));
    }

    @Override
    public final void exitGame() {
        super.exitGame();
    }
}
