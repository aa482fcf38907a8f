/*
 * Runs the app's update screen. The UpdateInfo comes from the launching Intent, or from saved
 * state when the screen is recreated. The user starts a download through the UpdateChecker
 * singleton and watches its progress. When the file is ready, the screen offers an install button,
 * or a finish button when running as a plugin. The download callback is registered in onResume and
 * removed in onPause, so progress only reaches a screen in the foreground. Each resume asks
 * UpdateChecker for a cached update, checks whether its file is already on disk with a matching
 * CID, and opens an UpdateGradeDialog that can carry task reward text. An update type value of 3
 * marks a forced update, which hides the dialog's cancel button and blocks Back.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.dialogs.RewardsDialog;
import cn.elreza.ko.tv.dialogs.UpdateGradeDialog;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.task.model.StageReward;
import cn.elreza.ko.support.update.UpdateChecker;
import cn.elreza.ko.support.update.UpdateInfo;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.CIDUtils;
import cn.elreza.ko.util.ToastUtils;

import java.io.File;

public class SettingUpdateActivity extends KoCoreBaseActivity {
    static final Logger logger = Logger.getLogger(SettingUpdateActivity.class);
    /**
     * Static, so other code can read it: true between this screen's onResume and onPause, false
     * otherwise.
     */
    public static boolean isResumed = false;

    /**
     * 下载更新开始按钮
     */
    KoButton confirmButton;
    /**
     * 下载更新取消按钮
     */
    KoButton cancelButton;
    /**
     * 下载更新安装按钮
     */
    KoButton installButton;
    /**
     * 下载更新关闭按钮
     */
    KoButton finishButton;
    /**
     * 下载更新进度布局
     */
    RelativeLayout progressLayout;
    /**
     * 下载更新标题文字
     */
    TextView titleText;
    /**
     * 下载更新内容文字
     */
    TextView contentText;
    /**
     * 下载更新状态文字
     */
    TextView downloadHintText;
    /**
     * 下载更新进度条
     */
    ProgressBar downloadProgressBar;
    /**
     * 下载更新监听
     */
    SettingUpdateDownloadCallback downloadListener;
    /**
     * 是否正在更新
     */
    boolean downloading;
    /**
     * 升级消息对象
     */
    UpdateInfo updateInfo;
    /**
     * 是否强制升级
     */
    private boolean forceUpdate = false;
    // 额外属性
    public static String extraResponse = "intent_response";
    public static String extraIsNeedUpdate = "intent_is_need_update";
    /**
     * 更新提示框
     */
    UpdateGradeDialog updateDialog;


    /**
     * Returns true when no remote CID is given, so an empty or null remote CID counts as a match.
     * Otherwise it computes the file's CID hex through CIDUtils and compares it
     * case-insensitively, so a remote "AB12" matches a local "ab12".
     */
    private static boolean isCidMatch(File file, String remoteCID) {
        // 如果remoteCID == null，就直接返回true
        if (TextUtils.isEmpty(remoteCID)) {
            return true;
        }
        String cidHex = "";
        try {
            cidHex = CIDUtils.getCidHex(file);
        } catch (Exception e) {
            // A failed CID computation is only logged and leaves cidHex empty, so the check below
            // returns false.
            logger.e("HTTPDL - Get CID Error : " + e.getMessage());
        }
        return !TextUtils.isEmpty(cidHex) && cidHex.equalsIgnoreCase(remoteCID);
    }

    /**
     * Without a network it only shows a toast. The downloading flag stops repeated clicks from
     * starting a second download. The file is written under RomPathManager's updates path for this
     * app id, and the screen then switches from the confirm layout to the progress layout.
     */
    void startDownload() {
        if (!NetWorkManager.getInstance().hasNetwork()) {
            ToastUtils.showToast(this, R.string.ko_network_connect_fail);
        } else if (!downloading) {
            downloading = true;
            UpdateChecker updateChecker = UpdateChecker.getInstance();
            int appId = KoCoreApplicationImpl.getInstance().getAppId();
            updateChecker.startDownload(this, appId, RomPathManager.getInstance(this).getUpdatesPath(this));
            confirmButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            downloadHintText.setVisibility(View.VISIBLE);
            cancelButton.setText(getString(R.string.ko_setting_update_download_cancel));
            cancelButton.setVisibility(View.VISIBLE);
            // Focus moves to the cancel button at once, and ButtonFocusRunnable, which holds the
            // download listener, is posted on it 200 ms later.
            cancelButton.requestFocus();
            cancelButton.postDelayed(new ButtonFocusRunnable(downloadListener, this), 200L);
            showLoadingIndicatorSilently();
        }
    }

    @Override
    protected final void showRewardsDialog(String title, String tips, int beans, int coins, int stage) {
        RewardsDialog.newInstance(title, tips, beans, coins, stage).show(getFragmentManager(), "upgrade_dialog");
    }

    /**
     * Returns true only when the update has a local path whose file exists, is readable and has a
     * CID matching update.categoryId. In that case the screen switches to its downloaded state. A
     * null update, an empty path or any failed check returns false and leaves the views untouched.
     */
    public final boolean onGameEvent(UpdateInfo update) {
        if (update != null && !TextUtils.isEmpty(update.localPath)) {
            File file = new File(update.localPath);
            // 检查文件是否存在且可读
            if (!file.exists() || !file.canRead()) {
                return false;
            }
            // 检查升级版本是否已经下载
            if (!isCidMatch(file, update.categoryId)) {
                return false;
            }
            // 已下载
            confirmButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            // In plugin mode the text is replaced by the finish hint and the finish button is
            // shown. Otherwise only the install button appears, next to the existing title and
            // content.
            if (AppUtils.IS_APP_AS_PLUGIN) {
                contentText.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                finishButton.setVisibility(View.VISIBLE);
                downloadHintText.setVisibility(View.VISIBLE);
                downloadHintText.setText(getString(R.string.ko_setting_update_download_finish_tips));
                confirmButton.postDelayed(new UpdateFocusRunnable(this), 200);
            } else {
                installButton.setVisibility(View.VISIBLE);
                confirmButton.postDelayed(new UpdateSecondaryFocusRunnable(this), 200);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before reading, because the value comes from whichever UpdateInfo is loaded below.
        forceUpdate = false;
        // 升级类型为3时表示强制升级
        if (savedInstanceState == null) {
            // A fresh start reads the Intent extra. A recreation reads the saved copy instead,
            // which can be the cached update that onResume swapped in.
            updateInfo = (UpdateInfo) getIntent().getSerializableExtra(extraResponse);
            forceUpdate = updateInfo.updateType.getValue() == 3;
        } else {
            updateInfo = (UpdateInfo) savedInstanceState.getSerializable(extraResponse);
            forceUpdate = updateInfo.updateType.getValue() == 3;
        }
        logger.d("onCreate " + savedInstanceState);

        setContentView(R.layout.ko_setting_update_activity);

        // Starts false. onResume sets it to true when UpdateChecker reports a download already
        // running, so startDownload will not begin another one.
        downloading = false;
        titleText = (TextView) findViewById(R.id.setting_update_tv_title);
        contentText = (TextView) findViewById(R.id.setting_update_tv_content);
        downloadHintText = (TextView) findViewById(R.id.setting_update_tv_download_hint);
        confirmButton = (KoButton) findViewById(R.id.setting_update_bt_confirm);
        cancelButton = (KoButton) findViewById(R.id.setting_update_bt_cancel);
        installButton = (KoButton) findViewById(R.id.setting_update_bt_install);
        finishButton = (KoButton) findViewById(R.id.setting_update_bt_finish);
        progressLayout = (RelativeLayout) findViewById(R.id.setting_update_lyt_progress);
        downloadProgressBar = (ProgressBar) findViewById(R.id.setting_update_pb_download);

        confirmButton.setOnClickListener(new SettingStartDownloadClickListener(this));

        cancelButton.setOnClickListener(new SettingCancelClickListener(this));

        installButton.setOnClickListener(new SettingInstallClickListener(this));
        finishButton.setOnClickListener(new SettingCloseClickListener(this));

        // A maximum of 100 makes progress values percentages, and the hint starts at 0.
        downloadProgressBar.setMax(100);
        downloadHintText.setText(String.format(getString(R.string.ko_setting_update_downloading_hint), 0));
        setPauseEngine(true);
        // Created here but registered with UpdateChecker only in onResume, which always runs after
        // onCreate.
        downloadListener = new SettingUpdateDownloadCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 阻止返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (progressLayout.getVisibility() == View.VISIBLE && forceUpdate) {
                return true;
            } else if (installButton.getVisibility() == View.VISIBLE && forceUpdate) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        // Pairs with addListener in onResume so download callbacks stop reaching this screen while
        // it is paused.
        UpdateChecker.getInstance().removeListener(downloadListener);
        if (installButton.isFocused()) {
            getFocusFrame().stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        UpdateChecker.getInstance().addListener(downloadListener);
        getFocusFrame().start();
        getFocusFrame().offset = 0;
        // Gives focus to whichever completion button is on screen, either finish in plugin mode or
        // install otherwise.
        if (AppUtils.IS_APP_AS_PLUGIN) {
            if (finishButton.isShown()) {
                finishButton.requestFocus();
                getFocusFrame().show();
            }
        } else {
            if (installButton.isShown()) {
                installButton.requestFocus();
                getFocusFrame().show();
            }
        }
        // 是否已经开始下载了
        boolean started = UpdateChecker.getInstance().downloading;
        UpdateInfo cachedUpdate = UpdateChecker.getInstance().getCachedUpdate(this, KoCoreApplicationImpl.getInstance().getAppId());
        if (cachedUpdate != null) {
            // Replacing updateInfo means onSaveInstanceState saves the cached update rather than
            // the one from the Intent.
            updateInfo = cachedUpdate;
        }
        // onGameEvent runs first for its view changes. The dialog opens when the cached file is
        // already valid, or when no download is running and a cached update exists. A null
        // cachedUpdate never gets inside this block.
        if (onGameEvent(cachedUpdate) || (!started && cachedUpdate != null)) {
            // 版本宝奖励数量
            StageReward reward = TaskManager.getInstance().getRewardByCategory(1010);
            String title = cachedUpdate.versionName;
            String tips = cachedUpdate.message;
            String btnLeft = getResources().getString(R.string.ko_setting_update_confirm);
            String btnRight = getResources().getString(R.string.ko_setting_update_cancel);
            String rewardsTips = "";
            // Example: gold 5 and coin 3 give the reward prefix, "5", the gold unit, "+3" and the
            // coin unit. Gold 5 and coin 0 drop the coin part. Both at 0, or no reward at all,
            // leave the text empty.
            if (reward != null) {
                if (reward.coin > 0 && reward.gold > 0) {
                    rewardsTips = getString(R.string.ko_task_list_reward) + reward.gold + getString(R.string.ko_rewards_gold) + "+" + reward.coin + getString(R.string.ko_rewards_coin);
                } else if (reward.gold > 0) {
                    rewardsTips = getString(R.string.ko_task_list_reward) + reward.gold + getString(R.string.ko_rewards_gold);
                } else if (reward.coin > 0) {
                    rewardsTips = getString(R.string.ko_task_list_reward) + reward.coin + getString(R.string.ko_rewards_coin);
                }
            }
            // 弹出游戏更新Dialog
            updateDialog = UpdateGradeDialog.newInstanceWithRewards(title, "", tips, rewardsTips, btnLeft, btnRight, !rewardsTips.equals(""));
            updateDialog.rightClickListener = new UpdateCloseClickListener(this);
            if (forceUpdate) {
                // 强制升级时隐藏取消按钮
                UpdateGradeDialog dialog = updateDialog;
                // If the dialog has not created its countdown button yet, GONE is stored in
                // buttonVisibility. Otherwise the existing button is hidden directly.
                if (dialog.countdownButton == null) {
                    dialog.buttonVisibility = View.GONE;
                } else {
                    dialog.countdownButton.setVisibility(View.GONE);
                }
            }
            updateDialog.leftClickListener = new UpdateInstallClickListener(this);
            updateDialog.leftKeyListener = new SettingKeyPrimaryListener(this);
            updateDialog.rightKeyListener = new SettingKeySecondaryListener(this);
            updateDialog.show(getFragmentManager(), "upgrade_dialog");
        }
        if (started) {
            downloading = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads when it restores.
        outState.putSerializable(extraResponse, updateInfo);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
