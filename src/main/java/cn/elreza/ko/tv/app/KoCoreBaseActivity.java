/*
 * Base activity for the TV screens, handling lifecycle set-up, gamepad input, the tool bar,
 * blurred backgrounds, loading dialogs and auto-login. onStart finds the content layout and builds
 * the focus frame, network tip view, blur key and task listener. onResume and onPause depend on
 * those objects, and onPause undoes what onResume registers. Key events pass through
 * GamePadManager conversion, then handleToolBarKey, and only then reach normal dispatch. A screen
 * that starts another with blur caches a snapshot under its simple class name and passes that name
 * as the "blur_bg" extra. The started screen draws that snapshot as its background and frees it in
 * onDestroy.
 */
package cn.elreza.ko.tv.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.OnPlayerListener;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.utils.InputDeviceUtils;
import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.KOActivity;
import cn.elreza.ko.arena2.ArenaStatus;
import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.bnet.model.ProductUsage;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.input.GamePad2;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.resource.KeyCodes;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.resource.Environment;
import cn.elreza.ko.task.TaskDialogText;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.task.model.AchieveInfo;
import cn.elreza.ko.task.model.OnlineInfo;
import cn.elreza.ko.task.model.QueuedTask;
import cn.elreza.ko.task.model.TaskInfo;
import cn.elreza.ko.tv.animation.BlurUtils;
import cn.elreza.ko.tv.animation.FocusKeyHandler;
import cn.elreza.ko.resource.BitmapCache;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.dialogs.KOLoadingDialog;
import cn.elreza.ko.tv.dialogs.PromptDialog;
import cn.elreza.ko.tv.dialogs.RewardsDialog;
import cn.elreza.ko.tv.fragments.DeviceStatusBarFragment;
import cn.elreza.ko.tv.fragments.ToolBarFragment;
import cn.elreza.ko.tv.misc.FragmentSwitcher;
import cn.elreza.ko.tv.misc.HideFragmentTask;
import cn.elreza.ko.tv.misc.NetworkTipView;
import cn.elreza.ko.tv.misc.ShowFragmentTask;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.util.VersionUtils;
import cn.elreza.ko.widget.focus.FocusFrameController;
import cn.elreza.ko.widget.image.ScaledBitmapDrawable;
import cn.elreza.tv.gamebox.WeiXinScanActivity;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity基类，对Activity的一些功能扩展基本都在此进行
 *
 */

public class KoCoreBaseActivity extends KOActivity implements GamePad2 {

    static final Logger logger = Logger.getLogger(KoCoreBaseActivity.class);

    /**
     * 存在可操作的焦点
     */
    public View lastFocusedView;

    public boolean pendingFlag = false;

    /**
     * 内容布局子View
     */
    public View contentChild;

    // 焦点框
    public FocusFrameController focusFrame;
    /**
     * 模糊背景
     */
    public Bitmap blurBackground;
    /**
     * Only onRestoreInstanceState sets this to true, together with focusRect and focusId.
     */
    public boolean restoredFocus = false;
    /**
     * 键盘按键映射提示
     */
    public ImageView keyboardTipsView;
    /**
     * 内容布局
     */
    public ViewGroup contentLayout;
    /**
     * 焦点
     */
    public int focusId;
    /**
     * 根布局工具栏
     */
    public FragmentSwitcher toolBar;
    /**
     * 是否是动画过度期间
     */
    public boolean animating;
    /**
     * Starts at 0 and, with lastAction, holds the last KO key event that handleKOKeyEvent
     * processed. A following event with the same action and key code is skipped.
     */
    private int lastKeyCode = 0;
    /**
     * 焦点框样式
     */
    public int focusDrawableRes = R.drawable.ko_vs_focus;
    /**
     * Restored from the "FocusRect" entry. onSaveInstanceState stores the focused view's screen
     * bounds there, or null when nothing had focus.
     */
    protected Rect focusRect;
    /**
     * onStart sets this to 18 before it builds a focus frame, and createFocusFrame copies it into
     * each new frame.
     */
    protected int fadeEdgeWidth;
    /**
     * Created once in onStart over contentLayout. onResume starts it listening and onPause stops
     * it, so onStart must have run before either of them.
     */
    protected NetworkTipView backgroundWatcher;
    /**
     * Looked up in onResume only while it is null and the tool bar is enabled. Once it is found,
     * later resumes do not rebuild the tool bar.
     */
    protected FrameLayout toolbarFrame;
    /**
     * When true, dispatchKeyEvent moves the gamepad manager to mode 2. When false it uses mode 1.
     */
    protected boolean keyMapMode = false;
    /**
     * Starts as ACTION_UP, so the first DOWN event always differs and is processed.
     */
    private int lastAction = KeyEvent.ACTION_UP;
    /**
     * 是否有背景
     */
    private boolean hasBlurExtra;
    /**
     * 加载动画
     */
    private KOLoadingDialog loadingDialog;
    /**
     * Taken from the "blur_bg" extra, which holds the simple class name of the launching activity.
     * That name is the BitmapCache key its snapshot was stored under.
     */
    private String blurBackgroundKey;
    /**
     * 状态栏
     */
    protected DeviceStatusBarFragment statusBarFragment;
    /**
     * Set in onCreate from the application singleton and used by setPauseEngine to show a pending
     * update.
     */
    protected KoCoreApplicationImpl app;
    /**
     * 无网络图
     */
    private int disconnectDrawableRes = R.drawable.ko_network_disconnect;
    /**
     * 手柄状态
     */
    private OnPlayerListener playerListener = new GamePadPlayerListener(this, (byte) 0);
    /**
     * 网络状态
     */
    private ActivityNetWorkListener networkListener;
    /**
     * 两位小数的数值格式
     */
    public DecimalFormat priceFormat = new DecimalFormat("##0.00");
    /**
     * Assigned only in onCreate. onNetworkChanged therefore compares every later change against
     * the state at creation.
     */
    private boolean hasNetwork;
    /**
     * 上一次按键的时间
     */
    private long lastKeyTime = 0;

    /**
     * Created in onStart when null and added to TaskManager. onStop removes and nulls it, so each
     * start registers a new instance.
     */
    private RewardsCallback statusListener;
    /**
     * When false, autoLogin returns at once, including the call at the end of onResume.
     */
    public boolean autoLoginEnabled = true;
    /**
     * Cleared on the first resume of screens with a focus frame, so the enter animation plays only
     * once per instance.
     */
    protected boolean firstResume = true;

    /**
     * 初始化任务数据并上报当前手柄
     */
    public static void refreshGamePadState() {
        // Initialises TaskManager, then requests the task list with both arguments 0 and the
        // pending count, then reports the connected pads.
        TaskManager.getInstance();
        TaskManager.init();
        TaskManager.getInstance().requestTaskList(0, 0);
        TaskManager.getInstance().requestPendingCount();
        reportGamePads(GamePadManager.getInstance().getCurrentPlayerList());
    }

    public static boolean isCached(int gameId) {
        // True only when the application's gameCache holds a non-null entry for this game id.
        return ((KoCoreApplicationImpl) KoCoreApplicationImpl.getInstance()).gameCache.get(gameId) != null;
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        if (!autoLoginEnabled) {
            return;
        }
        // The request is skipped when a user is already logged in. The callback receives this
        // activity.
        if (!BnetUserManager.getInstance().isLogin()) {
            logger.dd("%s.autoLogin", this.getClass().getSimpleName());
            BnetUserManager.getInstance().autoLogin(new AutoLoginCallback(this));
        }
    }

    /**
     * 创建焦点框
     */
    private FocusFrameController createFocusFrame() {
        // Draws the frame inside contentLayout, so contentLayout must be set by onStart first.
        // focusDrawableRes is read only here, so changing it later does not affect a frame that
        // already exists.
        FocusFrameController instance = new FocusFrameController(contentLayout, focusDrawableRes);
        instance.fadeEdgeWidth = fadeEdgeWidth;
        return instance;
    }

    /**
     * 刷新手柄数
     */
    private void refreshGamePadCount() {
        // No device status bar fragment was found by tag in onStart, so there is nothing to
        // update.
        if (statusBarFragment == null) {
            return;
        }
        List<GamePad> pads = this.getGamePads();
        int virCount = 0;
        int phyCount = 0;
        // Splits the pads by their virtual flag. For example, one virtual pad and two physical
        // pads send counts (1, 2); no pads send (0, 0).
        if (!pads.isEmpty()) {
            for (GamePad pad : pads) {
                if (pad.isVirtual) {
                    virCount++;
                } else {
                    phyCount++;
                }
            }
        }
        statusBarFragment.updateGamePadCounts(virCount, phyCount);
    }

    /**
     * 应用背景
     */
    @SuppressLint("NewApi")
    private void applyBackground() {
        // 查找资源表
        int resId = ResourceLoader.getDrawableId(getBackgroundImageName(), this);
        // A positive id means the named image is a packaged drawable, and it is used directly.
        if (resId > 0) {
            contentLayout.setBackgroundResource(resId);
        } else {
            String imageName = getBackgroundImageName();
            // An empty name or a name with no URI falls back to getDefaultBackgroundRes. That
            // returns 0 by default, and setBackgroundResource(0) removes the background. Otherwise
            // the image at the URI is loaded into contentLayout through ImageUtils.
            if (TextUtils.isEmpty(imageName) || TextUtils.isEmpty(ResourceLoader.getDrawableUri(imageName))) {
                contentLayout.setBackgroundResource(getDefaultBackgroundRes());
            } else {
                ImageUtils.getInstance().showHighQualityImageAsBackground(ResourceLoader.getDrawableUri(imageName), contentLayout);
            }
        }
    }

    /**
     * Shows this screen's own background again (GamePrepareActivity, after clearing it).
     */
    protected final void showBackground() {
        applyBackground();
    }

    /**
     * 显示加载动画
     *
     * @param listener
     * @param isAnim
     */
    private void showLoading(DialogInterface.OnCancelListener listener, boolean isAnim) {
        // Does nothing while the activity is not resumed.
        if (!resumed) {
            return;
        }
        if (loadingDialog == null) {
            // The dialog is created once and reused until hideLoading nulls it. The cancel
            // listener is attached only at creation, so a listener passed while a dialog already
            // exists is ignored.
            if (AppUtils.IS_APP_AS_PLUGIN) {
                loadingDialog = KOLoadingDialog.create(this, R.drawable.ko_logo_loading_4_plugin, isAnim);
            } else {
                loadingDialog = KOLoadingDialog.create(this, R.drawable.ko_logo_loading, isAnim);
            }
            if (listener != null) {
                loadingDialog.setOnCancelListener(listener);
            }
        }
        // Prevents calling show again on a dialog that is already visible.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 添加模糊背景
     *
     * @param intent
     */
    private void attachBlurExtra(Intent intent) {
        // The extra carries this activity's simple class name, which is the same key
        // buildBlurBackground caches under. The started screen reads it in onStart as
        // blurBackgroundKey.
        intent.putExtra("blur_bg", getClass().getSimpleName());
        buildBlurBackground();
    }

    /**
     * 上报手柄信息
     *
     * @param pads
     */
    static void reportGamePads(Player[] pads) {
        // Null or empty input does nothing. Only the first non-virtual player is considered, and
        // the loop stops there whether or not a request is sent.
        if (pads == null || pads.length == 0) {
            return;
        }
        for (int j = 0; j < pads.length; j++) {
            Player player = pads[j];
            GamePad pad = player.getGamePad();
            String name = player.gamePad.name;
            String description = player.gamePad.descriptor;
            if (!pad.isVirtual) {
                TaskDialogText text = new TaskDialogText();
                text.title = name;
                text.content = description;
                Gson gson = new Gson();
                String extra = gson.toJson(text).toString();
                // The pad's name and descriptor are sent as a JSON TaskDialogText only when a user
                // id is set. For example, with players [virtual, physical A, physical B], only A
                // is sent, and nothing is sent when the user id is 0.
                if (BnetUserManager.getInstance().getLoginUserId() != 0) {
                    TaskManager.getInstance().requestConditionTask(extra);
                }
                break;
            }
        }
    }

    /**
     * 判断任务栈中是否有以游戏盒子为根的任务，仅在Android 5.0以下检查
     */
    static boolean isGameBoxRunning(KoCoreBaseActivity activity) {
        boolean result = false;
        // From Lollipop onward this always returns false. Below it, up to 10 running tasks are
        // checked for a base activity in the fixed package name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) activity
                    .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(10);
            for (int i = 0; i < runningTasks.size(); i++) {
                ComponentName baseActivity = runningTasks.get(i).baseActivity;
                if (baseActivity != null && "cn.elreza.tv.gamebox".equals(baseActivity.getPackageName())) {
                    return true;
                }
            }
            return result;
        }
        return result;
    }

    private void setGamePadMode(int mode) {
        // onResume sets mode 1 and onPause sets mode 0. Any non-zero mode also tells the virtual
        // game manager, if there is one, that the game exited.
        GamePadManager.getInstance(getApplicationContext()).setMode(mode);
        if (mode != 0) {
            if (GamePadManager.getInstance(getApplicationContext()).getVirTualGameManger() != null) {
                GamePadManager.getInstance(getApplicationContext()).getVirTualGameManger().notifyGameExited();
            }
        }
    }

    /**
     * Get the fragment for showing in the tool bar.
     *
     * @return the fragment for showing in the tool bar
     */
    protected ToolBarFragment getStatusBarFragment() {
        // Returns a new fragment on each call. onResume uses it once to build the tool bar's
        // FragmentSwitcher.
        return ToolBarFragment.newInstance();
    }

    /**
     * 启动扫码页面
     *
     */
    public final void startWeiXinScan() {
        Intent intent = new Intent(this, WeiXinScanActivity.class);
        // Opens the scan screen with scan type 2 and request code 2, building a blur snapshot
        // first.
        intent.putExtra("ko.intent.action.WEIXIN_SCAN_TYPE", 2);
        startActivityForResultWithBlur(intent, 2);
    }

    /**
     * 收到领取任务后通知
     *
     * @param result
     * @param task
     */
    protected void onCoinSubsidy(int result, QueuedTask task) {
        // A reward dialog appears only for result 0 with a non-null task, using the task's stage
        // name, message, icon, gold and coin.
        if (result == 0 && task != null) {
            showRewardsDialog(task.stageName, task.finishMessage, task.icon, task.gold, task.coin);
        }
    }

    /**
     * 用于显示弹窗
     *
     * @param dialog
     * @param isUseBlur
     */
    public final void showDialog(Dialog dialog, boolean isUseBlur) {
        // The dialog is shown first so that its window and decor view exist before its content
        // view is looked up.
        if (dialog != null) {
            dialog.show();
            Window window = dialog.getWindow();
            View view = window.getDecorView();
            View content = view.findViewById(android.R.id.content);
            // A new snapshot of the current screen becomes the dialog content's background. When
            // no usable snapshot exists (blur disabled or out of memory), applyBackground runs
            // instead, which sets this activity's own content background.
            if (isUseBlur) {
                this.buildBlurBackground();
                if (blurBackground != null && !blurBackground.isRecycled()) {
                    content.setBackgroundDrawable(new BitmapDrawable(getResources(), blurBackground));
                } else {
                    this.applyBackground();
                }
            }
            // Set on every call, with or without blur, and receives the dialog's content view.
            dialog.setOnDismissListener(new DialogDismissListener(this, content));
        }
    }

    /**
     * 显示Loading对话框
     *
     * @param listener 取消时的响应函数
     */
    public final void showLoadingDialog(DialogInterface.OnCancelListener listener) {
        if (!resumed) {
            return;
        }
        showLoading(listener, true);
    }

    /**
     * 启动新的Activity
     *
     * @param intent
     */
    public final void startActivityWithBlur(Intent intent) {
        // The snapshot is built before the new activity starts, so it shows this screen as it
        // currently looks.
        attachBlurExtra(intent);
        startActivity(intent);
    }

    protected void onGameEvent(OnlineInfo ev) {
    }

    /**
     * @param status
     */
    protected void onConfigEvent(ArenaStatus status) {
    }


    /**
     * 显示获得奖励的结果
     *
     * @param activity
     * @param result
     * @param info
     */
    public void showSubsidyResult(KoCoreBaseActivity activity, int result, AchieveInfo info, int level) {
        // Result 0 shows a toast. Any other result opens a prompt whose confirm button carries the
        // given level.
        if (result == 0) {
            int limit = 0;
            TaskManager mgr = TaskManager.getInstance();
            int product = ProductUsage.toProductType(info.product);
            // limit falls back to 0 when no tasks are loaded or none exists for the product type
            // mapped from info.product.
            if (mgr.taskMap.size() == 0 || mgr.taskMap.get(product) == null) {
                limit = 0;
            } else {
                // The limit is the amount of the first stage reward for the product's task. With
                // no task for the product it is 0.
                limit = Integer.valueOf(mgr.taskMap.get(product).stageRewards[0].amount);
            }
            // Gold takes priority. For example, gold 50 and coin 20 show only the gold tip, and
            // with neither positive no toast appears.
            if (info.gold > 0) {
                ToastUtils.showToast(activity, R.string.ko_broke_subsidy_gold_tips, limit, info.gold);
            } else if (info.coin > 0) {
                ToastUtils.showToast(activity, R.string.ko_broke_subsidy_coin_tips, limit, info.coin);
            }
        } else {
            PromptDialog pd = new PromptDialog(activity);
            pd.setMessage(R.string.ko_broke_subsidy_dialog_tips);
            pd.addConfirmButton(R.string.ko_broke_subsidy_dialog_btn_ok, new SubsidyConfirmListener(activity, activity, level));
            pd.addCancelButton(R.string.ko_cancel, null);
            // The window type is set before show so the prompt opens as a system alert window.
            // initView runs after show.
            pd.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            pd.show();
            pd.initView();
        }
    }

    protected void showRewardsDialog(String title, String message, int taskImage, int gold, int coin) {
        // The dialog fragment is added under the tag "rewards_dialog" with RewardsDismissListener
        // attached.
        RewardsDialog dialog = RewardsDialog.newInstance(title, message, taskImage, gold, coin);
        dialog.setDismissListener(new RewardsDismissListener(this));
        dialog.show(getFragmentManager(), "rewards_dialog");
    }

    protected void onStatusUpdate(String status, boolean updated) {
    }

    protected void onRewardsUpdated(ArrayList<TaskInfo> arrlist) {
    }

    public final void setPauseEngine(boolean pause) {
        // Stores the flag in the static isReady. Outside plugin mode, a false flag with a pending
        // update shows the upgrade info, which happens when onResume calls this with false.
        KoCoreApplicationImpl.isReady = pause;

        if (!AppUtils.IS_APP_AS_PLUGIN && !KoCoreApplicationImpl.isReady && KoCoreApplicationImpl.pendingUpdate) {
            app.showUpdate(app.upgradeInfo);
        }
    }

    /**
     * Needs 20% more space than requested, and equality passes. For example, requiring 1000 with
     * 1100 available fails because 1100 < 1200.
     */
    public final boolean checkStorageSpace(Activity activity, long requiredSized) {
        RomPathManager sharedRomPathManager = RomPathManager.getInstance(activity);
        StorageInfo storageInfo = sharedRomPathManager.findRootStorage(activity);
        double d = 1.2d;
        // Null storage info skips the check and returns true.
        if (storageInfo != null && storageInfo.availableSize < requiredSized * d) {
            // With more than one external storage, a prompt offers changing the download path or
            // confirming. With one or none, a toast is shown and the given activity is finished.
            // Both cases return false.
            if (FileSystemUtils.getExternalStorageList(activity).size() > 1) {
                PromptDialog dialog = new PromptDialog(activity, R.style.PromptDialog);
                dialog.setTitle(R.string.ko_prompt);
                dialog.setMessage(activity.getString(R.string.ko_no_memery));
                dialog.addCancelButton(R.string.ko_modif_download_path, new PathModifyListener(this, activity, dialog));
                dialog.addConfirmButton(R.string.ko_confirm, new SpaceConfirmListener(this, dialog, activity));
                // Shown without blur, and initView is called only after the dialog is shown.
                showDialog(dialog, false);
                dialog.initView();
            } else {
                ToastUtils.showToast(activity, R.string.ko_toast_space_not_enough);
                activity.finish();
            }
            return false;
        }
        return true;
    }

    /**
     * onResume plays the enter animation only when this returns a positive id.
     */
    protected int getEnterAnimRes() {
        return R.anim.ko_config_activity_default_anim;
    }

    @Override
    public void reset() {

    }

    /**
     * Returning true skips the gamepad enable and engine pause calls in both onPause and onResume.
     */
    public boolean isPauseSkipped() {
        return false;
    }

    /**
     * Goes straight to the parent dispatch, skipping gamepad conversion, tool bar handling and the
     * animation guard of dispatchKeyEvent.
     */
    public final boolean dispatchKeyEventSuper(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取AdapterView
     *
     * @return
     */
    public AdapterView<?> getAdapterView() {
        // handleToolBarKey uses the returned view to allow the tool bar only from its first row.
        // Null means no adapter view.
        return null;
    }

    protected void onSpecialKey(int code) {
        // Only code 15 has an action here and opens the scan screen. Other codes are ignored.
        if (code == 15) {
            this.startWeiXinScan();
        }
    }

    public final boolean hasMatchedGamePad() {
        // True if any current pad has a matched key map. Without the gamepad SDK the list is
        // empty, so this returns false.
        List<GamePad> pads = getGamePads();
        for (GamePad pad : pads) {
            if (pad.hasMatchedKeyMap()) {
                return true;
            }
        }
        return false;
    }

    public void setGamePadEnabled(boolean enable) {
        // Forwards the flag to setUpdateDialogShown. onResume passes true and onPause passes false
        // unless pausing is skipped.
        KoCoreApplicationImpl.setUpdateDialogShown(enable);
    }

    /**
     * 处理ToolBar相关按键，返回true表示事件已被消费
     *
     * @param event KeyEvent
     * @return boolean
     */
    public synchronized boolean handleToolBarKey(KeyEvent event) {
        // 未开启ToolBar时不处理
        if (!isToolBarEnabled()) {
            return false;
        }

        final int keyCode = event.getKeyCode();
        final int action = event.getAction();
        // Only direction keys, BACK and BUTTON_B are examined, and only on ACTION_DOWN. Every
        // other event returns false so the caller dispatches it normally.
        if (KeyCodes.isDirectionKey(keyCode) || keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_BUTTON_B) {
            // Handle key down events only when the tool bar exists
            if (toolBar != null && action == KeyEvent.ACTION_DOWN) {
                // when toolBar is focused, if user press down or back when it focused ,hide fragment
                if (toolBar.hasFocus() && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                        || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
                    // When the tool bar has focus and DOWN, BACK or B is pressed, focus goes back
                    // to the remembered content view if it is still shown, and the event is
                    // consumed. Otherwise the tool bar is hidden and the checks below still run.
                    if (lastFocusedView != null && lastFocusedView.isShown()) {
                        lastFocusedView.requestFocus();
                        toolBar.hideIndicator();
                        toolBar.hide();
                        return true;
                    } else {
                        toolBar.hide();
                    }
                }

                // Check whether the left end of the tool bar is reached
                boolean mediumItemFocused = (toolBar.getSelectedIndex() == 0 || toolBar.fragment.getFocusedIndex() == (toolBar.fragment.netItemHidden ? 3 : 4))
                        && keyCode == KeyEvent.KEYCODE_DPAD_LEFT;

                // Check whether the right end of the tool bar is reached
                boolean sideItemFocused = (toolBar.getSelectedIndex() == 0 || toolBar.fragment.getFocusedIndex() == 1)
                        && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;

                // Consume the event so that the focus stays in the tool bar
                if (mediumItemFocused || sideItemFocused) {
                    // LEFT is consumed when the selected index is 0 or the focused index is 4 (3
                    // when the net item is hidden). RIGHT is consumed when the selected index is 0
                    // or the focused index is 1.
                    return true;
                }

                // When the tool bar is not focused, show it if the focus can not move further up
                if (!toolBar.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // 忽略300毫秒内的连续按键
                    long currentTime = System.currentTimeMillis();
                    // UP presses within 300 ms of the previous one are ignored but still update
                    // the timestamp. For example, presses at 1000, 1200 and 1600 ms handle the
                    // first and third and drop the second.
                    if (currentTime - lastKeyTime < 300) {
                        lastKeyTime = currentTime;
                        return false;
                    }
                    lastKeyTime = currentTime;
                    new StringBuilder("enter handDirectionEventForToolBar:").append(lastKeyTime);

                    if (getAdapterView() != null && getAdapterView().hasFocus()) {
                        int adatperViewColumnCount = 0;

                        // Get the column count of the adapter view
                        if (getAdapterView() instanceof GridView) {
                            // For a GridView the limit is the last position of the first row, so
                            // with 5 columns positions 0 to 4 qualify. Other adapter views allow
                            // only position 0.
                            adatperViewColumnCount = ((GridView) getAdapterView()).getNumColumns() - 1;
                        }

                        if (getAdapterView().getSelectedItemPosition() <= adatperViewColumnCount) {
                            // Toolbar has not focus

                            View focusedView = null;
                            if (contentChild != null) {
                                focusedView = contentChild.findFocus();
                            }
                            // The tool bar appears only when nothing focusable lies above the
                            // focused view. That view is remembered so focus can return to it when
                            // the bar hides. If no view has focus, the bar is shown directly.
                            if (focusedView != null) {
                                // focused view can not search the up view,like : textView
                                if (focusedView.focusSearch(View.FOCUS_UP) == null) {
                                    lastFocusedView = focusedView;
                                    toolBar.show();
                                }

                            } else {
                                toolBar.show();
                            }
                        }
                    } else {
                        View focusedView = null;
                        if (contentChild != null) {
                            focusedView = contentChild.findFocus();
                        }

                        // Same rule for screens whose adapter view is absent or unfocused.
                        if (focusedView == null) {
                            toolBar.show();
                        } else if (focusedView.focusSearch(View.FOCUS_UP) == null) {
                            lastFocusedView = focusedView;
                            new StringBuilder("enter showToolBar:").append(lastKeyTime);
                            toolBar.show();
                        }
                    }
                }

            }
        }
        // Showing the tool bar does not consume the UP event, so it still reaches normal dispatch.
        return false;
    }

    /**
     * 是否开启ToolBar
     *
     * @return boolean
     */
    public final boolean isToolBarEnabled() {
        return getResources().getBoolean(R.bool.ko_config_is_tool_bar_fragment_enable);
    }

    /**
     * 是否开启模糊背景
     *
     * @return boolean
     */
    protected boolean isBlurEnabled() {
        return getResources().getBoolean(R.bool.ko_config_is_blur_background_enable);
    }

    public final FocusFrameController getFocusFrame() {
        // Created on first use. Unlike onStart, this does not check supportsFocusFrame.
        if (focusFrame == null) {
            focusFrame = createFocusFrame();
        }
        return focusFrame;
    }

    protected void onNetworkChanged(boolean hasNetwork) {
        // 网络可用且创建时没有网络时，尝试自动登录
        if (hasNetwork && !this.hasNetwork) {
            autoLogin();
        }
    }

    /**
     * When false, every focus frame step in onStart, onResume, touch handling, resetFocusFrame,
     * hideFocusFrame and restoreFocus is skipped.
     */
    protected boolean supportsFocusFrame() {
        return false;
    }

    public final Rect getFocusRect() {
        Rect focusRect = null;
        // Uses screen coordinates. For example, a view at (100, 200) sized 300x150 gives the rect
        // (100, 200, 400, 350), and no focused view gives null.
        View currentFocus = this.getWindow().getCurrentFocus();
        if (currentFocus != null) {
            int[] locationOnScreen = new int[2];
            focusRect = new Rect();
            currentFocus.getLocationOnScreen(locationOnScreen);
            int x = locationOnScreen[0];
            int y = locationOnScreen[1];

            focusRect.left = x;
            focusRect.top = y;
            focusRect.right = x + currentFocus.getWidth();
            focusRect.bottom = y + currentFocus.getHeight();

            String.format("getCurretFocusRect [left%d,top%d,right%d,bottom%d]", focusRect.left, focusRect.top,
                    focusRect.right, focusRect.bottom);
        }
        return focusRect;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // With the gamepad SDK, the manager converts the event before normal dispatch.
        if (VersionUtils.isShouldUseGamePadSdk() && ev != null) {
            MotionEvent realMotionEvent = GamePadManager.getInstance(getApplicationContext()).dispatchGenericMotionEvent(ev);
            return super.dispatchGenericMotionEvent(realMotionEvent);
        } else {
            return super.dispatchGenericMotionEvent(ev);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean validEvent = true;
        // While the enter animation runs, events are not dispatched and true is returned, so they
        // are swallowed.
        if (!animating) {
            if (VersionUtils.isShouldUseGamePadSdk()) {
                // The mode is set only when it differs from the one needed: 2 in key map mode, 1
                // otherwise.
                if (keyMapMode) {
                    if (GamePadManager.getInstance(getApplicationContext()).getMode() != 2) {
                        GamePadManager.getInstance(getApplicationContext()).setMode(2);
                    }
                } else if (GamePadManager.getInstance(getApplicationContext()).getMode() != 1) {
                    GamePadManager.getInstance(getApplicationContext()).setMode(1);
                }
                // The converted event goes to the tool bar first. If the tool bar consumes it, or
                // the converted event is not a valid key event, nothing is dispatched and true is
                // returned.
                KeyEvent realKeyEvent = GamePadManager.getInstance(getApplicationContext()).dispatchKeyEvent(event);
                /**确认ToolBar中事件是否需要拦截**/
                if (!handleToolBarKey(realKeyEvent)) {
                    /**转化后的事件需要二次确认有效才能交给系统分发**/
                    if (InputDeviceUtils.isValueKeyEvent(realKeyEvent)) {
                        validEvent = super.dispatchKeyEvent(realKeyEvent);
                    }
                }
            } else {
                // Without the gamepad SDK, events skip both conversion and tool bar handling.
                validEvent = super.dispatchKeyEvent(event);
            }
        }
        return validEvent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        new StringBuilder("dispatchTouchEvent: ").append(ev);
        // A touch shows the focus frame only if frames are supported and one has already been
        // created.
        if (supportsFocusFrame() && null != focusFrame) {
            focusFrame.show();
        }
        return super.dispatchTouchEvent(ev);
    }

    public final int getFocusedViewId() {
        View focusView = this.getWindow().getCurrentFocus();
        // Returns 0 when nothing has focus. A focused view without an id returns its own id value
        // unchanged.
        return (focusView != null ? focusView.getId() : 0);
    }

    public final List<GamePad> getGamePads() {
        // Adds one pad per current player and returns an empty list when the gamepad SDK is not
        // used.
        List<GamePad> gamepads = new ArrayList<GamePad>();
        if (VersionUtils.isShouldUseGamePadSdk()) {
            Player[] players = GamePadManager.getInstance(getApplicationContext()).getCurrentPlayerList();
            for (Player p : players) {
                gamepads.add(p.getGamePad());
            }
        }
        return gamepads;
    }

    /**
     * 处理KO按键事件
     */
    @Override
    public boolean handleKOKeyEvent(KOKeyEvent ev) {
        // During the enter animation, and for events the tool bar consumes, nothing is dispatched
        // and true is returned.
        boolean validEvent = true;
        if (!animating) {
            KeyEvent keyEvent = ev.getKeyEvent();
            if (handleToolBarKey(keyEvent)) {
                return validEvent;
            }
            int action = keyEvent.getAction();
            int currentKeyCode = keyEvent.getKeyCode();
            // Repeats are dropped: an event with the same action and key code as the last one
            // processed is not dispatched. For example, DOWN(UP key) twice dispatches once, then
            // the following UP event is handled. Events consumed by the tool bar do not update
            // this state.
            if (action != lastAction || currentKeyCode != lastKeyCode) {
                lastAction = action;
                lastKeyCode = currentKeyCode;
                new StringBuilder("handleKOKeyEvent: ").append(ev);
                if (KeyCodes.isDirectionKey(keyEvent.getKeyCode())) {
                    boolean handleResult = FocusKeyHandler.dispatchDirectionalKey(keyEvent, contentChild);
                    // Direction keys first go to FocusKeyHandler inside contentChild. The parent
                    // dispatch runs only when that handler returns false.
                    validEvent = handleResult ? handleResult : super.dispatchKeyEvent(keyEvent);
                } else {
                    validEvent = super.dispatchKeyEvent(keyEvent);
                }
            }
        }
        return validEvent;
    }

    /**
     * 生成当前界面的模糊背景并缓存
     */
    public void buildBlurBackground() {
        // Does nothing when blur is disabled. Any previous snapshot is recycled before the new
        // capture.
        if (isBlurEnabled()) {
            if (blurBackground != null && !blurBackground.isRecycled()) {
                blurBackground.recycle();
            }
            long currentTimeMillis = System.currentTimeMillis();
            try {
                blurBackground = BlurUtils.captureBlurred(this, contentLayout);
            } catch (OutOfMemoryError error) {
                logger.e(getClass().getSimpleName() + "fastBlur OutOfMemoryError");
                System.gc();
            }
            if (blurBackground != null) {
                BitmapCache cache = BitmapCache.getInstance();
                // Uses the same key that attachBlurExtra puts in the "blur_bg" extra.
                String key = getClass().getSimpleName();
                // The latest snapshot is stored under the class name. A later build replaces an
                // existing entry.
                if (cache.cache != null) {
                    cache.cache.put(key, blurBackground);
                }
            }
            long costedTime = System.currentTimeMillis() - currentTimeMillis;
            new StringBuilder("buildBlurBackground cost: ").append(costedTime);
        }
    }

    public final void showQuitDialog() {
        // The confirm button uses QuitKeepListener and the cancel button uses QuitBackListener.
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setMessage(R.string.ko_quit_prompt_dialog_message);
        QuitKeepListener listener = new QuitKeepListener(this);
        dialog.addConfirmButton(R.string.ko_quit_prompt_dialog_keep_in_kotvarena, listener);
        QuitBackListener quitListener = new QuitBackListener(this);
        dialog.addCancelButton(R.string.ko_quit_prompt_dialog_back_kogamebox, quitListener);
        dialog.show();
    }

    public final void startActivityForResultWithBlur(Intent intent, int requestCode) {
        // Builds the blur snapshot before starting, just as startActivityWithBlur does.
        this.attachBlurExtra(intent);
        this.startActivityForResult(intent, requestCode);
    }

    /**
     * 更新键盘按键映射的提示
     */
    public void updateKeyboardTips() {
        // The tip view is created only once, and only for screens whose needsKeyboardTips returns
        // true. It sits at the bottom right of contentLayout, sized from dimension resources.
        if (keyboardTipsView == null && needsKeyboardTips()) {
            if (keyboardTipsView == null) {
                keyboardTipsView = new ImageView(this);
                int width = (int) getResources().getDimension(R.dimen.ko_dimen_526px);
                int height = (int) getResources().getDimension(R.dimen.ko_dimen_100px);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                keyboardTipsView.setLayoutParams(lp);
                // Starts hidden so the first matched pad triggers the slide-in animation.
                keyboardTipsView.setVisibility(View.GONE);
                contentLayout.addView(keyboardTipsView);
                keyboardTipsView.bringToFront();
            }
        }

        // Once created, the view keeps being updated even if needsKeyboardTips later returns
        // false.
        if (keyboardTipsView != null) {
            if (hasMatchedGamePad()) {
                // Animates only on a change of state: in when a pad first matches, out when none
                // match any longer.
                if (keyboardTipsView.getVisibility() != View.VISIBLE) {
                    keyboardTipsView.setBackgroundResource(R.drawable.ko_vs_corner_tips_keyboard_bg);
                    Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.ko_bottom_in);
                    keyboardTipsView.startAnimation(operatingAnim);
                    keyboardTipsView.setVisibility(View.VISIBLE);
                    keyboardTipsView.bringToFront();
                }
            } else {
                if (keyboardTipsView.getVisibility() == View.VISIBLE) {
                    Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.ko_bottom_out);
                    keyboardTipsView.startAnimation(operatingAnim);
                    keyboardTipsView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 当有外接键盘插入的时候，是否需要显示“切换到键盘操作”的提示
     */
    protected boolean needsKeyboardTips() {
        // Default keeps the tip view from being created.
        return false;
    }

    @Deprecated
    protected int getDefaultBackgroundRes() {
        // Used by applyBackground when no named image is found. A value of 0 leaves contentLayout
        // with no background.
        return 0x0;
    }

    protected String getBackgroundImageName() {
        // applyBackground looks this name up first as a drawable resource and then as a URI.
        return "ko_vs_bg.jpg";
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the saved state is checked. Clearing the bundle below therefore affects only
        // the reads that follow, such as the BnetUserManager restore.
        super.onCreate(savedInstanceState);
        new StringBuilder().append(getClass().getSimpleName()).append(".onCreate");

        if (savedInstanceState != null) {
            Configuration configuration = getResources().getConfiguration();
            Locale locale = configuration.locale;
            String prevLaunchLanguage = savedInstanceState.getString("current_language");
            // The saved state is dropped when the language stored by onSaveInstanceState differs
            // from the current locale's language. A null locale keeps it.
            if (locale != null ? !TextUtils.equals(prevLaunchLanguage, locale.getLanguage()) : false) {
                savedInstanceState.clear();
            }
        }

        app = (KoCoreApplicationImpl) KoCoreApplicationImpl.getInstance();
        animating = false;
        // BnetUserManager is initialised only once, from the server configs.
        if (!BnetUserManager.getInstance().isInited()) {
            KoCoreApplicationImpl.initBnet(ServerConfigsManager.getServerConfigs(), this);
        }

        // 恢复BnetUserManager的用户状态
        if (savedInstanceState != null) {
            BnetUserManager.getInstance().onRestoreInstanceState(savedInstanceState);
        }

        Window window = getWindow();
        View decorView = window.getDecorView();
        // Chooses between two system UI visibility values depending on whether the device runs
        // Jelly Bean or later.
        decorView.setSystemUiVisibility(AppUtils.isJellyBeanUpperVersion() ? 516 : 2);

        // Created here, registered in onResume and unregistered in onPause.
        networkListener = new ActivityNetWorkListener(this);
        hasNetwork = NetWorkManager.getInstance().hasNetwork();

    }

    @Override
    protected void onDestroy() {
        // hideLoading only takes effect while resumed is still true.
        hideLoading();
        new StringBuilder().append(getClass().getSimpleName()).append(".onDestroy");
        // The snapshot passed in by the launching screen is removed from the cache and recycled,
        // so it lives only as long as this activity.
        if (!TextUtils.isEmpty(blurBackgroundKey)) {
            Bitmap cacheBitmap = BitmapCache.getInstance().get(blurBackgroundKey);
            if (cacheBitmap != null) {
                BitmapCache cache = BitmapCache.getInstance();
                if (cache.cache != null) {
                    cache.cache.remove(blurBackgroundKey);
                }
                cacheBitmap.recycle();
            }
        }
        networkListener = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // onPause reverses onResume: it turns off task dialogs, removes the network listener, sets
        // gamepad mode 0 and removes the player listener.
        TaskManager.getInstance().setDialogPending(false);
        NetWorkManager.getInstance().unregisterNetWorkChangeListener(networkListener);
        if (VersionUtils.isShouldUseGamePadSdk()) {
            setGamePadMode(0);
            GamePadManager.getInstance(getApplicationContext()).unregistOnPlayerListener(playerListener);
        }
        // A visible tool bar is hidden, and focus returns to the content view it was opened from.
        if (toolBar != null) {
            if (toolBar.visible) {
                toolBar.hideIndicator();
                toolBar.hide();
                if (lastFocusedView != null) {
                    lastFocusedView.requestFocus();
                }
            }
        }

        new StringBuilder().append(getClass().getSimpleName()).append(".onPause");
        StatReporter.pageEnd(this);

        // Unless a subclass skips it, gamepad input is disabled and the engine flag is set to
        // paused.
        if (!isPauseSkipped()) {
            setGamePadEnabled(false);
            setPauseEngine(true);
        }

        hideLoading();

        // Remembers the current content focus so restoreFocus can return to it later. An earlier
        // remembered view is kept.
        if (lastFocusedView == null) {
            lastFocusedView = this.contentChild != null ? this.contentChild.findFocus() : null;
        }

        // Depends on onStart having created the frame for screens that support it.
        if (supportsFocusFrame()) {
            focusFrame.detach();
        }
        // Requires the watcher created in onStart.
        backgroundWatcher.stopListening(this);


        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Either value may be missing: the rect can be null, and getInt returns 0 for a missing
        // id.
        this.focusRect = (Rect) savedInstanceState.getParcelable("FocusRect");
        this.focusId = savedInstanceState.getInt("FocusID");
        this.restoredFocus = true;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables task dialogs that onPause turned off.
        TaskManager.getInstance().setDialogPending(true);

        updateKeyboardTips();

        // A stored true PauseEngine flag is reset to false. The extra argument 4 is passed through
        // as given.
        if (SharedPreferenceUtils.getBoolean(this, "PauseEngine", false, 4)) {
            SharedPreferenceUtils.setBoolean(this, "PauseEngine", false, 4);
        }
        if (VersionUtils.isShouldUseGamePadSdk()) {
            // Mode 1 is set, the player listener registered and the manager pointed at this
            // context. Outside the main process, the current player's key value converter is also
            // refreshed.
            setGamePadMode(1);
            GamePadManager.getInstance(getApplicationContext()).registOnPlayerListener(playerListener);
            GamePadManager.getInstance(getApplicationContext()).switchContext(this);
            if (!AppUtils.isInMainProcess(this)) {
                GamePadManager.getInstance(getApplicationContext()).refreshGamePadKeyEventValueConverterofCurrentPlayer();
            }
        }

        new StringBuilder().append(getClass().getSimpleName()).append(".onResume");

        if (supportsFocusFrame()) {
            // The first resume hides the frame and plays the enter animation on contentChild.
            // animating stays true until the listener changes it, and key events are swallowed
            // meanwhile. With no content child or no animation id, firstResume is still cleared
            // but no animation runs.
            if (isFirstResume()) {
                firstResume = false;
                this.focusFrame.hide();
                AnimEndListener listener = new AnimEndListener(this, this);
                if (this.contentChild != null && this.getEnterAnimRes() > 0) {
                    Animation mEnterAnim = AnimationUtils.loadAnimation(this, getEnterAnimRes());
                    mEnterAnim.setAnimationListener(listener);
                    this.contentChild.startAnimation(mEnterAnim);
                    animating = true;
                }
            } else {
                // Later resumes reactivate the frame. The global focus listener is attached only
                // when the frame has no focus view yet.
                FocusFrameController frame = this.focusFrame;
                frame.active = true;
                if (frame.focusView == null) {
                    frame.container.getViewTreeObserver().addOnGlobalFocusChangeListener(frame.focusChangeListener);
                }
            }
        }

        backgroundWatcher.startListening(this);

        // 更新手柄数量
        refreshGamePadCount();

        if (!TextUtils.isEmpty(blurBackgroundKey)) {
            Bitmap cacheBitmap = BitmapCache.getInstance().get(blurBackgroundKey);
            // The launching screen's cached snapshot, scaled to the screen size, becomes the
            // background. A missing or recycled bitmap, plugin mode or no key falls back to
            // applyBackground.
            if (cacheBitmap != null && !cacheBitmap.isRecycled() && !AppUtils.IS_APP_AS_PLUGIN) {
                ScaledBitmapDrawable bitmapDrawable = new ScaledBitmapDrawable(getResources(), cacheBitmap,
                        DeviceUtils.getScreenWidth(this), DeviceUtils.getScreenHeight(this));
                // setBackground exists only from Jelly Bean. Older versions use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    contentLayout.setBackground(bitmapDrawable);
                } else {
                    contentLayout.setBackgroundDrawable(bitmapDrawable);
                }
            } else {
                applyBackground();
            }
        } else {
            applyBackground();
        }

        StatReporter.pageStart(this);

        // Mirrors the paused state that onPause sets, skipped by the same isPauseSkipped check.
        if (!isPauseSkipped()) {
            setGamePadEnabled(true);
            setPauseEngine(false);
        }

        // The tool bar is built only once, and only when the layout contains main_frame_toolbar.
        if (this.isToolBarEnabled() && this.toolbarFrame == null) {
            this.toolbarFrame = (FrameLayout) this.findViewById(R.id.main_frame_toolbar);
            if (this.toolbarFrame != null) {
                this.toolBar = new FragmentSwitcher(getSupportFragmentManager(),
                        R.id.main_frame_toolbar, this.getStatusBarFragment());
                String versionName = AppUtils.getVersionName(this);
                String key = "toolbar_show." + versionName;
                // Once per version name, the bar is shown after 3 s and hidden after 6 s. The key
                // "toolbar_show.<versionName>" is then saved so it does not play again until the
                // version name changes.
                if (!SharedPreferenceUtils.getBoolean(this, key, false)) {

                    toolBar.handler.postDelayed(new ShowFragmentTask(toolBar), 3000);
                    toolBar.handler.postDelayed(new HideFragmentTask(toolBar), 6000);

                    SharedPreferenceUtils.setBoolean(this, key, true);
                }
            }
        }
        // Listener registration is the last step, after the background and tool bar are ready, and
        // an auto-login attempt follows.
        NetWorkManager.getInstance().registerNetWorkChangeListener(networkListener);

        autoLogin();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the focus rect (which may be null), the focused view id and the current language
        // that onCreate compares against, then the user manager's own state.
        super.onSaveInstanceState(outState);
        outState.putParcelable("FocusRect", this.getFocusRect());
        outState.putInt("FocusID", this.getFocusedViewId());
        Configuration configuration = getResources().getConfiguration();
        String language = configuration.locale.getLanguage();
        outState.putString("current_language", language);
        BnetUserManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        new StringBuilder().append(getClass().getSimpleName()).append(".onStart");

        // Runs before super.onStart. contentChild is the first child of the platform content frame
        // and is null if nothing has been set as content yet.
        contentLayout = (ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content);
        contentChild = contentLayout.getChildAt(0);

        fadeEdgeWidth = 18;
        new StringBuilder("Focus Frame fadeEdgeWidth= ").append(fadeEdgeWidth);

        // The frame is created only for screens that support it and only once.
        if (supportsFocusFrame() && focusFrame == null) {
            focusFrame = createFocusFrame();
        }

        // Created once and reused on each start, since onResume and onPause depend on it.
        if (backgroundWatcher == null) {
            backgroundWatcher = new NetworkTipView(contentLayout, disconnectDrawableRes);
        }

        Intent intent = getIntent();
        // Read again on every start, so the blur key always comes from the current intent.
        this.hasBlurExtra = intent.hasExtra("blur_bg");
        if (hasBlurExtra) {
            this.blurBackgroundKey = intent.getStringExtra("blur_bg");
        }

        // Looked up by tag in the platform fragment manager. If it is missing, refreshGamePadCount
        // does nothing.
        statusBarFragment = (DeviceStatusBarFragment) getFragmentManager().findFragmentByTag("device_status_bar");

        // In a test environment, a toast shows the environment type on every start.
        if (Environment.isTestEnvironment()) {
            ToastUtils.showToast(this, R.string.ko_in_test_mode, String.valueOf(Environment.getEnvironmentType()));
        }

        if (statusListener == null) {
            statusListener = new RewardsCallback(this);
        }
        // Paired with the removal in onStop, so task callbacks arrive only between start and stop.
        TaskManager.getInstance().addTaskListener(statusListener);

        super.onStart();
    }

    @Override
    protected void onStop() {
        // After removal the listener is nulled, and the next onStart creates a new one.
        super.onStop();

        new StringBuilder().append(getClass().getSimpleName()).append(".onStop");

        TaskManager.getInstance().removeTaskListener(statusListener);
        statusListener = null;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        new StringBuilder().append(getClass().getSimpleName()).append(".onWindowAttributesChanged");
        super.onWindowAttributesChanged(params);
        // Keeps the frame in step with window changes once it exists.
        if (focusFrame != null) {
            this.focusFrame.refresh();
        }
    }

    /**
     * 显示加载Bar，会有滚动动画
     */
    public final void showLoadingIndicator() {
        // Passes isAnim true. The silent variant below passes false, and neither sets a cancel
        // listener.
        if (!resumed) {
            return;
        }
        showLoading(null, true);
    }

    /**
     * 显示加载Bar，仅有图片动画，没有滚动动画
     */
    public final void showLoadingIndicatorSilently() {
        if (!resumed) {
            return;
        }
        showLoading(null, false);
    }

    /**
     * 隐藏Loading，只有加载对话框非空且在前台时才会关闭掉
     */
    public final void hideLoading() {
        // Does nothing while not resumed. Dismiss errors are logged, and the field is cleared so
        // the next show creates a fresh dialog.
        if (!resumed) {
            return;
        }
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                logger.e("hideLoading:", e);
            }
            loadingDialog = null;
        }
    }

    /**
     * 是否为首次onResume
     */
    protected boolean isFirstResume() {
        // Subclasses can override this to change when the enter animation runs.
        return firstResume;
    }

    /**
     * Detaching and then showing again re-attaches the frame, creating it first if needed.
     */
    public final void resetFocusFrame() {
        if (supportsFocusFrame()) {
            if (getFocusFrame() != null) {
                getFocusFrame().detach();
                getFocusFrame().show();
            }
        }
    }

    /**
     * Hides the frame without detaching it, and only on screens that support frames.
     */
    public final void hideFocusFrame() {
        if (supportsFocusFrame()) {
            if (getFocusFrame() != null) {
                getFocusFrame().hide();
            }
        }
    }

    protected void restoreFocus() {
        // Returns focus only to a visible remembered view on screens with a focus frame. The
        // reference is then cleared, so it restores once. Otherwise the reference is kept.
        if (lastFocusedView != null && lastFocusedView.getVisibility() == View.VISIBLE) {
            if (supportsFocusFrame()) {
                lastFocusedView.requestFocus();
                focusFrame.moveTo(lastFocusedView);
                lastFocusedView = null;
            }
        }
    }

    /**
     * Call after pads connect or disconnect. It updates the status bar counts and the keyboard tip
     * together.
     */
    public void refreshViews() {
        // 根据设备数量的变化，更新设备状态栏的信息
        refreshGamePadCount();

        // 更新键盘按键映射的提示
        updateKeyboardTips();
    }

    /**
     * 自动登陆成功时的回调
     */
    protected void onAutoLoginSuccess() {
        // Default only logs the class name. Subclasses can override it to react to a successful
        // auto-login.
        logger.dd("AutoLoginSuccess: %s", getLocalClassName());
    }

}
