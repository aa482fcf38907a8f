/*
 * Shows the detail screen for one game and drives its single download, install or launch button.
 * onCreate reads a serialized GameInfo2 from the saved state or the intent, binds the title, size,
 * service icons and slide pager, and may queue a download when opened for an update. onResume then
 * either requests fresh detail or calls refreshDownloadState. That method registers listeners,
 * fills the ROM and library flags through updateGameState, and lets showGameStateButtons pick one
 * show* method for the prompt and progress bar. onPause removes the same listeners. The static
 * helpers that take the activity let the listener and task classes change its flags and views, for
 * example updateProgress on each download callback.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gm.database.GameDatabase2;
import cn.elreza.ko.bnet.RankManager;
import cn.elreza.ko.bnet.stats.LevelTable;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.report.StatEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.resource.HandlerTimer;
import cn.elreza.ko.resource.ResourceManager;
import android.support.v4.view.ViewPager;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.task.model.StageReward;
import cn.elreza.ko.task.model.TaskInfo;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.animation.SoundPlayer;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.GameDataStore;
import cn.elreza.ko.tv.data.GameInfoCache;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.data2.GameInfo2;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.misc.SearchUrls;
import cn.elreza.ko.tv.views.BitmapProgressBar;
import cn.elreza.ko.tv.views.BitmapProgressPauseTask;
import cn.elreza.ko.tv.views.BitmapProgressStartTask;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.util.ApkUtils;
import cn.elreza.ko.util.AppBasicUtils;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.scroll.ScrollerWithDuration;

import java.io.File;
import java.lang.reflect.Field;

/**
 * 游戏详情页
 */
public class NewGameDetailActivity extends KoCoreBaseActivity {

    /**
     * Set to the newest created activity in onCreate and cleared in onDestroy, so it is null
     * whenever no detail screen is alive.
     */
    public static NewGameDetailActivity instance;
    //-----------------游戏名称、描述区-----------------
    private ImageView descriptionBorder;
    /**
     * tvPrompt holds the step label and tvProgress the percentage text; both are visible only
     * while a download or unzip is in progress and hidden whenever btnPrompt is shown.
     */
    OuterStrokeTextView tvProgress, tvPrompt;
    /**
     * The main button caption; each show* method switches it against the two text views above, so
     * at most one of the two groups is visible.
     */
    OuterStrokeTextView btnPrompt;
    FrameLayout layoutDownload;
    /**
     * Used only for game types other than 6 and 7; for those two types onCreate hides it and shows
     * the plain description instead.
     */
    ListView listTop5;
    private ViewPager pager;

    private TextView listTitle;
    private TextView tvDescription;
    private OuterStrokeTextView tvReward;

    //-----------------游戏分页相关-----------------
    ViewPager viewPager;

    /**
     * Rebuilt on every bindGameInfo call from the slide list, and detached from the pager in
     * onDestroy.
     */
    GameImagePagerAdapter adapter;

    //----------------游戏详情----------------
    GameInfo2 gameDetail = null;

    //----------------计时器-----------------
    HandlerTimer checkTimer;
    /**
     * Created once in bindGameInfo with a 4000 interval and a SmoothScrollRunnable;
     * refreshDownloadState starts it and onPause stops it, both only when the game type is not 7.
     */
    private HandlerTimer refreshTimer;

    //-----------------进度条控件-----------------
    BitmapProgressBar progressBar;

    static final Logger logger = Logger.getLogger(NewGameDetailActivity.class);

    //进入时间
    private long startTime;

    //----------------Top5处理----------------
    PlayerListAdapter topPlayersAdapter;
    /**
     * Built with the same byte argument as the listeners below and dropped in onDestroy.
     */
    RankingComparator rankComparator = new RankingComparator((byte) 0);

    //----------------游戏下载----------------
    private GameDetailDownloadListener downloadListener = new GameDetailDownloadListener(this, (byte) 0);
    /**
     * Passed to RankManager.requestTopRank for the top five players and removed from RankManager
     * again in onPause.
     */
    private PlayerListCallback bnetListener = new PlayerListCallback(this, (byte) 0);

    //----------------游戏状态改变监听----------------
    GameListCallback2 gameStateListener = new GameListCallback2(this);

    /**
     * Posted by showRetryPrompt with a 500 delay and removed in onPause, so it does not keep
     * running while the screen is paused.
     */
    InstallingTextAnimator installingTextTask = new InstallingTextAnimator(this);
    private String pendingText = "";

    //----------------游戏信息----------------
    int gameId = -1;
    /**
     * Chosen in onCreate from the game id: false for four listed ids and true for every other
     * game.
     */
    boolean needsLicense = false;
    /**
     * Set in updateGameState when the resource manager reports an unzip, and re-read in
     * showGameStateButtons and updateProgress.
     */
    boolean soUnzipping = false;
    /**
     * Overwritten from ResourceManager.isLoaded in showGameStateButtons and updateProgress, so its
     * value is only current right after one of those runs.
     */
    boolean soDownloading = false;
    boolean soDownloaded = false;
    /**
     * The ROM flags come from the game record's status in updateGameState; romDownloaded selects
     * between the launch branch and the download branch of showGameStateButtons.
     */
    boolean romDownloading = false;
    boolean romDownloaded = false;

    //----------------游戏状态按钮显示步骤----------------
    private int loadingStep = 0;
    /**
     * The step counters are reset in refreshDownloadState and set to 1, 2 and 2 when the ROM is
     * already downloaded.
     */
    private int downloadStep = 0;
    private int unusedState = 0;
    private int stepFlag = 0;

    /**
     * Runs the delayed focus, retry and text tasks; onDestroy removes all its callbacks before
     * nulling it, so posted tasks do not run after destruction.
     */
    Handler handler = new Handler();

    //游戏类型
    int gameType = 5;

    //----------------监听----------------
    private SoDownloadListener soListener = new SoDownloadListener(this, (byte) 0);

    /**
     * When true, and no ROM download is running, updateProgress shows the unzip label instead of
     * the library labels.
     */
    boolean waitingRomUnzip = false;

    /**
     * Read only from the intent in onCreate; needsPluginUpdate needs it to be true.
     */
    private boolean fromUpdate = false;
    /**
     * Set for launches made through startFromDownload; it makes Back show the quit dialog and
     * makes onResume request fresh detail until pluginLoaded is set.
     */
    boolean fromKOGameBox = false;
    /**
     * Set only through markPluginLoaded; once true, onResume stops requesting detail and refreshes
     * the download state instead.
     */
    boolean pluginLoaded = false;

    /**
     * 当前类型是否为资源管理器正在处理的类型
     */
    static boolean isCurrentResourceType(NewGameDetailActivity activity) {
        // True when the resource manager's current type equals this screen's game type, for
        // example 5 and 5.
        ResourceManager resMgr = ResourceManager.getInstance();
        return activity.gameType == resMgr.currentType;
    }

    /**
     * Clears the flag and always returns false, whatever the flag held before.
     */
    static boolean clearSoDownloading(NewGameDetailActivity activity) {
        activity.soDownloading = false;
        return false;
    }

    /**
     * 已登录时请求游戏详情，否则稍后重试
     */
    final void requestGameDetail() {
        // The detail request needs a logged-in cached account; otherwise a GameDetailRefreshTask
        // is posted 100 ms later, which keeps retrying until login is available.
        if (BnetUserManager.loadCachedAccount().isLogin()) {
            GameInfoCache.getInstance().requestGameDetail(this, gameId, new GameDetailRequestCallback(this, this));
        } else {
            handler.postDelayed(new GameDetailRefreshTask(this), 100);
        }
    }

    /**
     * Clears the unzip flag and always returns false.
     */
    static boolean clearSoUnzipping(NewGameDetailActivity activity) {
        activity.soUnzipping = false;
        return false;
    }

    /**
     * 注册监听并刷新下载状态
     */
    final void refreshDownloadState() {
        // A missing record skips the status handling but still registers listeners and refreshes
        // the button below.
        GameInfo gameInfo = KoGameManager.getInstance().getGame(gameId);
        if (gameInfo != null) {
            // Status 0 resumes the download. For status 2 on a plugin game, the installed plugin
            // version decides the next step: installed 3 against appVersion 5, or not installed
            // (-1), triggers an install and the waiting prompt, while installed 5 sets status 4
            // and shows the start button.
            if (gameInfo.status == 0) {
                KoGameManager.getInstance().resumeDownload(gameInfo);
            } else if (gameInfo.status == 2 && gameInfo.isPlugin) {
                int mCurrentVersion = AppUtils.getInstalledPluginVersionCode(getApplication(), gameInfo.getPackageName());
                if (mCurrentVersion == -1 || mCurrentVersion < gameDetail.appVersion) {
                    KoGameManager.getInstance().installGame(getApplicationContext(), gameInfo);
                    showRetryPrompt();
                } else {
                    KoGameManager.getInstance().setGameStatus(gameInfo, 4);
                    showStartGameButton();
                }
            }
        }
        // Paired with unregisterGameStatusListener in onPause, so the listener is only attached
        // while the screen is resumed.
        KoGameManager.getInstance().registerGameStatusListener(downloadListener);
        if (checkTimer == null) {
            // Created once and reused; onPause stops it if it exists.
            checkTimer = new HandlerTimer(3000, new AutoPagerRunnable(this));
        }
        // The library listener is needed only while the type's library is missing, and type 7
        // never uses one. The contains check keeps repeated onResume calls from adding it twice.
        if (!ResourceManager.getInstance().isLibAvailable(gameDetail.type.getValue())
                && gameDetail.type.getValue() != 7) {
            ResourceManager resMgr = ResourceManager.getInstance();
            SoDownloadListener listener = this.soListener;
            if (!resMgr.listeners.contains(listener)) {
                resMgr.listeners.add(listener);
            }
        }
        // Must run before the step reset and showGameStateButtons, because both read
        // romDownloaded, which this call sets.
        updateGameState();
        loadingStep = 0;
        downloadStep = 0;
        stepFlag = 0;
        if (romDownloaded) {
            downloadStep = 1;
            stepFlag = 2;
            loadingStep = 2;
        }
        showGameStateButtons();
        // The 50 ms delay lets the button layout settle before FocusDetailTask moves focus.
        handler.postDelayed(new FocusDetailTask(this), 50);
        // Type 7 games skip the slide timer and the ranking request; onPause skips the matching
        // stop and removals for the same type.
        if (gameDetail.type.getValue() != 7) {
            refreshTimer.start();
            RankManager.getInstance().requestTopRank(this, gameDetail.gameId.getValue(), bnetListener, 5, 0);
        }
        if (!romDownloaded) {
            // 更新奖励信息
            TaskInfo task = TaskManager.getInstance().getDownloadTask(gameId);
            if (task != null) {
                // Only the first stage reward is shown; a null reward leaves tvReward in whatever
                // state it already had.
                StageReward reward = task.stageRewards[0];
                if (reward != null) {
                    String rewardText = "";
                    // A stage status of 3 or higher clears the text, which hides the reward line
                    // below.
                    if (reward.taskStageStatus >= 3) {
                        rewardText = "";
                    } else {
                        // With gold 10 and coin 5 the text is the reward prefix, then "10", the
                        // gold unit, "+", "5" and the coin unit; with both at 0 the text stays
                        // empty.
                        if (reward.gold > 0 && reward.coin > 0) {
                            rewardText = getString(R.string.ko_rewards_dialog_reward)
                                    + reward.gold + getString(R.string.ko_rewards_gold)
                                    + "+" + reward.coin + getString(R.string.ko_rewards_coin);
                        } else if (reward.gold > 0) {
                            rewardText = getString(R.string.ko_rewards_dialog_reward)
                                    + reward.gold + getString(R.string.ko_rewards_gold);
                        } else if (reward.coin > 0) {
                            rewardText = getString(R.string.ko_rewards_dialog_reward)
                                    + reward.coin + getString(R.string.ko_rewards_coin);
                        }
                    }
                    // An empty text hides the line rather than showing a bare prefix.
                    if (!rewardText.equals("")) {
                        tvReward.setText(rewardText);
                        tvReward.setVisibility(View.VISIBLE);
                    } else {
                        tvReward.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Sets the ROM as downloaded and always returns true.
     */
    static boolean markRomDownloaded(NewGameDetailActivity activity) {
        activity.romDownloaded = true;
        return true;
    }

    /**
     * 判断是否需要升级插件游戏
     */
    final boolean needsPluginUpdate() {
        // Only an update launch of a type 7 game can need an update. The version comes from the
        // installed plugin when the game is pluggable, and otherwise from an installed APK of the
        // same package.
        if (fromUpdate && gameType == 7) {
            int mCurrentVersion = -1;
            if (gameDetail.isPluggable()) {
                mCurrentVersion = AppUtils.getInstalledPluginVersionCode(this, gameDetail.packageName);
            }
            if (mCurrentVersion < 0 && ApkUtils.checkApkExist(getApplication(), gameDetail.packageName)) {
                mCurrentVersion = AppBasicUtils.getVersionCode(this, gameDetail.packageName);
            }
            // A version below 0 means nothing is installed and gives false. Installed 3 against
            // appVersion 4 gives true; installed 4 gives false.
            if (mCurrentVersion >= 0 && mCurrentVersion < gameDetail.appVersion) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示游戏信息
     */
    final void bindGameInfo() {
        // Reads every bound value from gameDetail, so gameDetail must be set before this is
        // called.
        final GameInfo2 gameInfo = gameDetail;
        final String bgImg = gameInfo.bgImage;
        final String gameDescription = gameInfo.tag;
        final int fileSize = gameInfo.fileSize.getValue();
        final String trailerCover = gameInfo.trailerCover;
        final int serviceFlags = gameInfo.service.getValue();
        final String gameName = gameInfo.gameName;

        ImageUtils.getInstance().showImage(bgImg, (ImageView) findViewById(R.id.new_game_detail_iv_bg));

        // Each icon is shown or hidden from one service check on the same flag value, so an icon
        // left visible by an earlier bind is hidden again when its service is absent.
        if (GameInfoCache.hasInternetBattle(serviceFlags)) {
            findViewById(R.id.new_game_detail_ico_has_battle).setVisibility(View.VISIBLE);     //网络对战
            // Four listed ids and the default case use the same icon_6 background; only two listed
            // ids switch it to icon_1.
            switch (gameId) {
                case 101926:
                case 101923:
                case 101919:
                case 101946:
                    findViewById(R.id.new_game_detail_ico_has_battle).setBackgroundResource(R.drawable.ko_game_info_icon_6);
                    break;
                case 100011:
                case 100680:
                    findViewById(R.id.new_game_detail_ico_has_battle).setBackgroundResource(R.drawable.ko_game_info_icon_1);
                    break;
                default:
                    findViewById(R.id.new_game_detail_ico_has_battle).setBackgroundResource(R.drawable.ko_game_info_icon_6);
                    break;
            }
        } else {
            findViewById(R.id.new_game_detail_ico_has_battle).setVisibility(View.GONE);
        }
        if (GameInfoCache.hasSingleGame(serviceFlags)) {
            findViewById(R.id.new_game_detail_ico_has_single_game).setVisibility(View.VISIBLE);        //单机
        } else {
            findViewById(R.id.new_game_detail_ico_has_single_game).setVisibility(View.GONE);        //单机
        }
        if (GameInfoCache.hasCompetition(serviceFlags)) {
            findViewById(R.id.new_game_detail_ico_has_competition).setVisibility(View.VISIBLE);        //比赛
        } else {
            findViewById(R.id.new_game_detail_ico_has_competition).setVisibility(View.GONE);        //比赛
        }

        if (GameInfoCache.hasVideo(serviceFlags)) {
            findViewById(R.id.new_game_detail_ico_has_video).setVisibility(View.VISIBLE);          //游戏视频
        } else {
            findViewById(R.id.new_game_detail_ico_has_video).setVisibility(View.GONE);          //游戏视频
        }

        if (GameInfoCache.hasRanking(serviceFlags)) {
            findViewById(R.id.new_game_detail_ico_has_ranking).setVisibility(View.VISIBLE);        //游戏排行
        } else {
            findViewById(R.id.new_game_detail_ico_has_ranking).setVisibility(View.GONE);        //游戏排行
        }

        OuterStrokeTextView tvTitle = (OuterStrokeTextView) findViewById(R.id.new_game_detail_tv_title);
        tvTitle.setText(gameName);

        // The size is divided by 1024 twice and shown with one decimal, so 5242880 becomes "5.0".
        double mFileSize = fileSize / 1024.0 / 1024.0;
        OuterStrokeTextView tvBrief = (OuterStrokeTextView) findViewById(R.id.new_game_detail_tv_brief);
        // Type 7 uses the subtitle that also includes the version name; every other type gets tag
        // and size only.
        tvBrief.setText(gameDetail.type.getValue() == 7
                ? getString(R.string.ko_new_game_detail_subtitle_apk, gameDescription, String.format("%.1f", mFileSize), gameDetail.appVersionName)
                : getString(R.string.ko_new_game_detail_subtitle, gameDescription, String.format("%.1f", mFileSize)));

        pager.setVisibility(View.VISIBLE);
        // Slide URLs are separated by ";"; a null slide gives one empty entry, so the adapter
        // still has one page.
        String[] mediaUrl = null;
        if (gameInfo.slide != null) {
            mediaUrl = gameDetail.slide.split(";");
        } else {
            mediaUrl = new String[]{""};
        }
        adapter = new GameImagePagerAdapter(this, pager, mediaUrl);
        pager.setAdapter(adapter);

        // Created only on the first bind, so a later bind keeps the timer that
        // refreshDownloadState may already have started.
        if (refreshTimer == null) {
            refreshTimer = new HandlerTimer(4000, new SmoothScrollRunnable(this, (byte) 0));
        }
    }

    /**
     * 显示SO下载进度
     */
    final void showDownloadingSo() {
        // Shows step 1 of 2 with the bar and text at 0; callbacks later update them through
        // updateProgress.
        tvProgress.setVisibility(View.VISIBLE);
        tvPrompt.setVisibility(View.VISIBLE);

        btnPrompt.setVisibility(View.INVISIBLE);

        progressBar.postRedraw();
        progressBar.setProgress(0);

        tvPrompt.setText(getString(R.string.ko_new_game_detail_downloading_so,
                1,
                2
        ));
        tvProgress.setText(String.format("%.2f %%", 0f));
    }

    /**
     * 显示解压SO
     */
    final void showUnzippingSo() {
        tvProgress.setVisibility(View.VISIBLE);
        tvPrompt.setVisibility(View.VISIBLE);

        btnPrompt.setVisibility(View.INVISIBLE);

        progressBar.postRedraw();
        progressBar.setProgress(0);

        // Unzipping is step 2 of 2; the bar and the text restart at 0 for this step.
        tvPrompt.setText(getString(R.string.ko_new_game_detail_unziping_so,
                2,
                2
        ));
        tvProgress.setText(String.format("%.2f %%", 0f));
    }

    /**
     * 等待插件安装
     */
    private void showRetryPrompt() {
        // Hides the progress texts and shows the button, whose caption is then driven by
        // installingTextTask 500 ms later.
        tvProgress.setVisibility(View.INVISIBLE);
        tvPrompt.setVisibility(View.INVISIBLE);

        btnPrompt.setVisibility(View.VISIBLE);

        progressBar.postRedraw();
        progressBar.setProgress(0);

        handler.postDelayed(installingTextTask, 500);
    }

    /**
     * 显示ROM下载进度
     */
    final void showDownloadingRom() {
        // The ROM label has no step count, unlike the two library steps.
        tvProgress.setVisibility(View.VISIBLE);
        tvPrompt.setVisibility(View.VISIBLE);

        btnPrompt.setVisibility(View.INVISIBLE);

        progressBar.postRedraw();
        progressBar.setProgress(0);

        tvPrompt.setText(getString(R.string.ko_new_game_detail_downloading_rom_no_step));
        tvProgress.setText(String.format("%.2f %%", 0f));
    }

    /**
     * 显示继续下载，并加载下载进度
     */
    final void showDownloadContinue() {
        // The bar is started by a posted task, and the saved progress is rounded, so 42.6 shows as
        // 43.
        tvProgress.setVisibility(View.INVISIBLE);
        tvPrompt.setVisibility(View.INVISIBLE);
        btnPrompt.setVisibility(View.VISIBLE);
        btnPrompt.setText(getString(R.string.ko_new_game_detail_downloading_continue));
        progressBar.post(new BitmapProgressStartTask(progressBar));
        final GameInfo gameInfo = KoGameManager.getInstance().getGame(gameId);
        if (gameInfo != null) {
            float progress = getDownloadProgress(gameInfo);
            // A progress of 0 for an existing record leaves the bar as it was; only a missing
            // record forces it to 0.
            if (progress > 0) {
                progressBar.setProgress(Math.round(progress));
            }
        } else {
            progressBar.setProgress(0);
        }
    }

    /**
     * 显示等待下载进度
     */
    final void showWaitingDownloadProgress() {
        // Resets the bar to 0 first, so the saved progress below replaces any older value instead
        // of adding to it.
        tvProgress.setVisibility(View.INVISIBLE);
        tvPrompt.setVisibility(View.INVISIBLE);
        btnPrompt.setVisibility(View.VISIBLE);
        progressBar.postRedraw();
        progressBar.setProgress(0);
        btnPrompt.setText(getString(R.string.ko_wait_downloading));
        GameInfo gameInfo = KoGameManager.getInstance().getGame(gameId);

        if (gameInfo != null) {
            float progress = getDownloadProgress(gameInfo);
            if (progress > 0) {
                // The cast truncates, so 42.6 shows as 42 here while showDownloadContinue would
                // show 43. The text is updated even though it was just hidden.
                progressBar.setProgress((int) progress);
                tvProgress.setText(String.format("%.2f %%", progress));
            }
        }
    }

    static boolean markPluginLoaded(NewGameDetailActivity activity) {
        activity.pluginLoaded = true;
        return true;
    }

    /**
     * 开始游戏
     */
    final void showStartGameButton() {
        // Pausing the bar and copying the layout's focus state onto it keeps the bar's look in
        // step with the focused button.
        tvProgress.setVisibility(View.INVISIBLE);
        tvPrompt.setVisibility(View.INVISIBLE);
        progressBar.post(new BitmapProgressPauseTask(progressBar));
        if (findViewById(R.id.new_game_detail_layout_download).hasFocus())
            progressBar.dispatchFocusChange(true);
        else
            progressBar.dispatchFocusChange(false);
        btnPrompt.setVisibility(View.VISIBLE);
        final GameInfo gameInfo = KoGameManager.getInstance().getGame(gameId);
        if (gameInfo != null) {
            // Status 4 or 5 shows the start caption. Status 2 on type 7 waits for a plugin install
            // or offers an APK install. Any other status or type leaves the caption unchanged.
            switch (gameInfo.status) {
                case 4:
                case 5: {
                    btnPrompt.setText(getString(R.string.ko_start_game));
                }
                break;
                case 2: {
                    if (gameInfo.type == 7) {
                        if (gameInfo.isPlugin) {
                            // 等待安装完成
                            showRetryPrompt();
                        } else {
                            btnPrompt.setText(getString(R.string.ko_startinstall));
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * 更新游戏状态
     */
    final void updateGameState() {
        // Called before each button refresh to rebuild the ROM and library flags from the game
        // manager and the resource manager.
        final GameInfo gameInfo = KoGameManager.getInstance().getGame(gameId);
        if (gameInfo == null) {
            // With no record at all, the screen treats the ROM as neither downloading nor
            // downloaded.
            romDownloaded = false;
            romDownloading = false;
        } else {
            switch (gameInfo.status) {
                case 1: {    //下载rom中
                    romDownloading = true;
                    romDownloaded = false;
                }
                break;
                case 2: {       //解压完成
                    romDownloaded = true;
                    romDownloading = false;
                    // For status 2 the packaged file must still exist; if it has gone and the type
                    // is not 6, the ROM counts as not downloaded and the record's status is set to
                    // -1.
                    File apkrom = new File(gameInfo.filePath + File.separator + gameInfo.fileName);
                    if (!apkrom.exists() && gameType != 6) {
                        romDownloaded = false;
                        // 尝试重新加载
                        KoGameManager.getInstance().setGameStatus(gameInfo, -1);
                    }
                }
                break;
                // Status 4 and 5 count as fully downloaded without any file check.
                case 4:
                case 5: {
                    romDownloaded = true;
                    romDownloading = false;
                }
                break;
            }
        }
        {
            // An available library marks it downloaded. Otherwise isLoaded means it is still
            // downloading, and soUnzipping is only ever set true here, never cleared.
            ResourceManager resMgr = ResourceManager.getInstance();
            if (resMgr.isLibAvailable(gameDetail.type.getValue())) {
                soDownloaded = true;
                soDownloading = false;
            } else {
                if (resMgr.isLoaded(gameDetail.type.getValue())) {
                    soDownloading = true;
                    soDownloaded = false;
                    if (resMgr.isUnzipping(gameDetail.type.getValue())) {
                        soUnzipping = true;
                    }
                } else {
                    soDownloading = false;
                    soDownloaded = false;
                }
            }
        }
    }

    /**
     * 显示游戏状态按钮
     */
    final void showGameStateButtons() {
        // The library flags are re-read here by gameType, which replaces the values that
        // updateGameState just set.
        gameDetail.type.getValue();
        soDownloading = ResourceManager.getInstance().isLoaded(gameType);
        soUnzipping = ResourceManager.getInstance().isUnzipping(gameType);
        final GameInfo gameInfo = KoGameManager.getInstance().getGame(gameId);
        if (romDownloaded) {
            final ResourceManager manager = ResourceManager.getInstance();
            // A type still waiting in the resource manager's pending queue shows the waiting
            // prompt before any other check.
            final boolean pending = manager.pendingTypes.contains(gameType);
            if (pending) {
                showWaitingDownloadProgress();
            } else {
                if (soDownloaded) {
                    // gameInfo is used without a null check in this branch; romDownloaded is set
                    // true only by updateGameState from a non-null record or by markRomDownloaded.
                    if (gameType == 6) {
                        boolean mIsInstalled = false;
                        String path = gameInfo.filePath + File.separator + gameInfo.fileName;
                        File romFile = new File(path);
                        mIsInstalled = romFile.exists();

                        // Type 6 can start only with status 4 or 5, the ROM file present and the
                        // library ready; otherwise the presence of the download file decides
                        // between an unzip label and the download prompt.
                        if ((gameInfo.status == 4
                                || gameInfo.status == 5)
                                && mIsInstalled && soDownloaded) {
                            showStartGameButton();
                        } else {
                            String unzipPath = gameInfo.getLocalFilePath() + File.separator + gameInfo.getDownloadFileName();
                            if (new File(unzipPath).exists()) {
                                if (gameInfo.type == 6) {
                                    showRomUnzipping(gameInfo.type);
                                } else {
                                    showPromptText(getText(R.string.ko_new_game_detail_unzip_rom).toString());
                                }
                            } else {
                                showPromptText(getText(R.string.ko_download_game).toString());
                            }
                        }
                    } else {
                        showStartGameButton();
                    }
                } else {
                    // With the ROM ready but the library missing, the label shows download, then
                    // unzip, and falls back to the update-required prompt when neither is running.
                    if (soDownloading) {
                        showDownloadingSo();
                    } else if (soUnzipping) {
                        showUnzippingSo();
                    } else {
                        //解压失败或所有失败
                        showPromptText(getText(R.string.ko_update_required_data).toString());
                    }
                }
            }
        } else {
            // A running download with 0 bytes finished and status 0 is still queued, so it shows
            // the waiting prompt and returns. A null progress object leaves the UI untouched.
            if (romDownloading) {
                if (gameInfo != null) {
                    DownloadProgress down = KoGameManager.getInstance().getDownloadStatus(gameInfo);
                    if (down != null) {
                        if (down.finished == 0 && gameInfo.status == 0) {
                            // 等待下载
                            showWaitingDownloadProgress();
                            return;
                        }
                        showDownloadingRom();
                    }
                }
            } else {
                // Without a running download, status 0 waits, status 7 offers to continue, and any
                // other status leaves the button as it was.
                if (gameInfo != null) {
                    if (gameInfo.status == 0) {
                        showWaitingDownloadProgress();
                    } else if (gameInfo.status == 7) {
                        // 下载暂停
                        showDownloadContinue();
                    }
                } else {
                    // 点击下载游戏
                    showPromptText(getText(R.string.ko_download_game).toString());
                }
            }
        }
    }

    /**
     * 获取下载进度
     */
    private static float getDownloadProgress(GameInfo gameInfo) {
        // Returns the percentage done: 512 of 2048 gives 25.0. Float division by a zero length
        // gives Infinity or NaN instead of throwing, which the check below then replaces with 0.
        float ret = 0;
        if (gameInfo != null) {
            DownloadProgress down = KoGameManager.getInstance().getDownloadStatus(gameInfo);
            // 未开始下载进度都为零
            if (down != null) {
                long finished = down.finished;
                long total = down.length;
                ret = finished * 100.0F / total;
                if (total == 0) {
                    ret = 0;
                }
            }
        }
        return ret;
    }

    /**
     * 从游戏盒启动游戏详情
     */
    public static void startFromDownload(Context context, GameInfo gameInfo) {
        // Converts the stored record to a GameInfo2 and sets the game-box flag, which changes Back
        // handling and onResume.
        GameInfo2 gameInfo2 = GameInfo2.fromGameModel(gameInfo);
        Intent intent = new Intent();
        intent.setClass(context, NewGameDetailActivity.class);
        intent.putExtra("newGameDetail", gameInfo2);
        intent.putExtra("newgameactivityis_from_KOGameBox", true);
        context.startActivity(intent);
    }

    /**
     * 游戏详情
     */
    public static void startFromDetail(Context context, GameInfo2 gameInfo) {
        // Plain launch without the update or game-box flags, so onCreate skips the update path.
        Intent intent = new Intent();
        intent.setClass(context, NewGameDetailActivity.class);
        intent.putExtra("newGameDetail", gameInfo);
        context.startActivity(intent);
    }

    /**
     * 刷新下载或解压进度
     */
    static void updateProgress(NewGameDetailActivity activity, float progress) {
        // Picks the label for the current phase, then applies the real value: 37.456 gives a bar
        // of 37 and the text "37.46 %".
        if (activity.romDownloading) {
            activity.showDownloadingRom();
        } else if (activity.waitingRomUnzip) {
            // showRomUnzipping(6) resets the bar to 0. The setProgress call after this branch then
            // applies the real value, so this order must be kept.
            activity.showRomUnzipping(6);
        } else {
            // The library flags are re-read on each callback. If neither is set, tvPrompt keeps
            // its previous text while the numbers still change.
            activity.soDownloading = ResourceManager.getInstance().isLoaded(activity.gameType);
            activity.soUnzipping = ResourceManager.getInstance().isUnzipping(activity.gameType);
            activity.tvProgress.setVisibility(View.VISIBLE);
            activity.tvPrompt.setVisibility(View.VISIBLE);
            activity.btnPrompt.setVisibility(View.INVISIBLE);
            if (activity.soDownloading) {
                activity.tvPrompt.setText(activity.getString(R.string.ko_new_game_detail_downloading_so,
                        1,
                        2
                ));
            } else if (activity.soUnzipping) {
                activity.tvPrompt.setText(activity.getString(R.string.ko_new_game_detail_unziping_so,
                        2,
                        2
                ));
            }
        }
        activity.progressBar.postRedraw();
        activity.progressBar.setProgress(Math.round(progress));
        activity.tvProgress.setText(String.format("%.2f %%", progress));
    }

    static void postGameStateTask(NewGameDetailActivity activity, GameInfo gameInfo) {
        // A new Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one; the 3 ms delay moves the state task out of the current callback.
        new Handler().postDelayed(new GameDetailStateTask(activity, gameInfo), 3L);
    }

    static void launchGame(NewGameDetailActivity activity, GameInfo gameInfo, boolean flag) {
        GameLauncher.launchGame(activity, gameInfo, flag);
    }

    /**
     * 上报统计事件
     */
    static void reportEvent(NewGameDetailActivity activity, String action) {
        // The event label is the game id, and the extra records whether the user counts as new.
        StatEvent event = new StatEvent();
        event.setAction(action);
        event.setLabel(String.valueOf(activity.gameId));
        event.putExtra("isFirstLaunch", String.valueOf(UserEvents.isNewUser(activity.getApplicationContext())));
        StatReporter.reportEvent(activity, event);
    }

    /**
     * 设置按钮提示文本
     */
    private void showPromptText(String text) {
        // Fills the bar to 100 before resetting it, and enables it so the button can be clicked.
        tvProgress.setVisibility(View.INVISIBLE);
        tvPrompt.setVisibility(View.INVISIBLE);
        btnPrompt.setVisibility(View.VISIBLE);
        progressBar.setProgress(100);
        progressBar.postReset();
        progressBar.setEnabled(true);
        btnPrompt.setText(text);
    }

    /**
     * The update flag set here is what lets needsPluginUpdate in onCreate return true.
     */
    public static void startFromUpdate(Context context, GameInfo2 gameInfo) {
        Intent intent = new Intent();
        intent.setClass(context, NewGameDetailActivity.class);
        intent.putExtra("newGameDetail", gameInfo);
        intent.putExtra("newgameactivityis_from_update", true);
        context.startActivity(intent);
    }

    /**
     * Lets callers outside the class reach the private prompt method.
     */
    static void showPrompt(NewGameDetailActivity activity, String text) {
        activity.showPromptText(text);
    }

    /**
     * The label is set for every type, while only type 6 also resets the bar and the text.
     */
    private void showRomUnzipping(int type) {
        tvProgress.setVisibility(View.VISIBLE);
        tvPrompt.setVisibility(View.VISIBLE);
        btnPrompt.setVisibility(View.INVISIBLE);
        progressBar.postRedraw();
        tvPrompt.setText(getString(R.string.ko_new_game_detail_unziping_rom));
        // Only type 6 resets the bar and text to 0; other types keep the current progress.
        if (type == 6) {
            progressBar.setProgress(0);
            tvProgress.setText(String.format("%.2f %%", 0f));
        }
    }

    /**
     * Both resource loaders use request code 123; a RESULT_OK return closes this screen in
     * onActivityResult.
     */
    static void openPspResLoad(NewGameDetailActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PspResLoadActivity.class);
        intent.putExtra("newGameDetail", activity.gameDetail);
        activity.startActivityForResult(intent, 123);
    }

    /**
     * Passes the game-box flag on only when this screen was opened from the game box.
     */
    static void openLobbyResLoad(NewGameDetailActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, LobbyResLoadActivity.class);
        if (activity.fromKOGameBox) {
            intent.putExtra("isKOGameBoxIntent", true);
        }
        intent.putExtra("newGameDetail", activity.gameDetail);
        activity.startActivityForResult(intent, 123);
    }

    /**
     * 打开下载网页
     */
    static void openDownloadWeb(NewGameDetailActivity activity) {
        // Uses the stored record when one exists and a record built from gameDetail otherwise, and
        // passes both a primary and a spare search URL with category 0 and source 7.
        Intent intent = new Intent();
        intent.setClass(activity, DownLoadWebActivity.class);
        GameInfo gameInfo = KoGameManager.getInstance().getGame(activity.gameId);
        GameInfo target = gameInfo == null ? activity.gameDetail.toGameModel() : gameInfo;
        String title = SearchUrls.buildSearchUrl(activity.gameDetail.gameId.getValue(),
                activity.gameDetail.gameName, activity.gameDetail.gameNameEn);
        String message = SearchUrls.buildSpareSearchUrl(activity.gameDetail.gameId.getValue(),
                activity.gameDetail.gameName, activity.gameDetail.gameNameEn);
        intent.putExtra(ExtraKeys.webUrlKey, title);
        intent.putExtra(ExtraKeys.spareWebUrlKey, message);
        intent.putExtra(ExtraKeys.gameKey, target);
        intent.putExtra(ExtraKeys.categoryIdKey, 0);
        intent.putExtra(ExtraKeys.clickGameFromKey, 7);
        activity.startActivity(intent);
    }

    /**
     * 游戏是否可以启动
     */
    static boolean isLaunchable(NewGameDetailActivity activity) {
        // Only status 4 or 5 counts as launchable; a missing record gives false.
        GameInfo gameInfo = KoGameManager.getInstance().getGame(activity.gameId);
        if (gameInfo != null) {
            switch (gameInfo.status) {
                case 4:
                case 5:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen when a resource loader opened with code 123 returns RESULT_OK; other
        // results and request codes keep it open.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 123:
                if (resultCode == RESULT_OK)
                    finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Screens opened from the game box ask before quitting; all others use the default Back
        // behaviour.
        if (fromKOGameBox) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the intent for the detail object, but the update and
        // game-box flags are always read from the intent.
        LevelTable.loadLevels(this, R.array.ko_kof97_level_info_configs);
        instance = this;
        Intent intent = getIntent();
        //获取游戏详情对象
        Object object = null;
        if (savedInstanceState != null) {
            object = savedInstanceState.getSerializable("newGameDetail");
        } else {
            object = intent.getSerializableExtra("newGameDetail");
        }
        // Missing or wrong-typed detail finishes before setContentView and returns, which is why
        // onDestroy returns early when gameDetail is null.
        if (object != null && object instanceof GameInfo2) {
            gameDetail = (GameInfo2) object;
            gameId = gameDetail.gameId.getValue();
            gameType = gameDetail.type.getValue();
            fromUpdate = getIntent().getBooleanExtra("newgameactivityis_from_update", false);
            fromKOGameBox = getIntent().getBooleanExtra("newgameactivityis_from_KOGameBox", false);
            switch (gameId) {
                case 101926:
                case 101923:
                case 101919:
                case 101946:
                    needsLicense = false;
                    break;
                default:
                    needsLicense = true;
                    break;
            }
        } else {
            finish();
            return;
        }
        setContentView(R.layout.ko_new_game_detail_activity);
        progressBar = (BitmapProgressBar) findViewById(R.id.new_game_detail_progressbar);
        progressBar.postReset();

        btnPrompt = (OuterStrokeTextView) findViewById(R.id.new_game_detail_btn_prompt);
        btnPrompt.setGravity(Gravity.CENTER);
        listTop5 = (ListView) findViewById(R.id.new_game_detail_listview_top5);
        tvDescription = (TextView) findViewById(R.id.new_game_detail_tv_description);
        descriptionBorder = (ImageView) findViewById(R.id.new_game_detail_description_iv_border);
        listTitle = (TextView) findViewById(R.id.new_game_detail_list_tv_title);
        // Types 7 and 6 show the text description under an introduction title; other types show
        // the top five list with focusable rows in a non-focusable list.
        if (gameDetail.type.getValue() == 7 ||
                gameDetail.type.getValue() == 6) {
            listTop5.setVisibility(View.GONE);
            tvDescription.setVisibility(View.VISIBLE);
            descriptionBorder.setVisibility(View.VISIBLE);
            tvDescription.setText(gameDetail.description);
            listTitle.setText(getResources().getString(R.string.ko_introduction));
        } else {
            listTop5.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.GONE);
            descriptionBorder.setVisibility(View.GONE);

            listTop5.setItemsCanFocus(true);
            listTop5.setFocusable(false);
        }

        tvPrompt = (OuterStrokeTextView) findViewById(R.id.new_game_detail_tv_prompt);
        tvProgress = (OuterStrokeTextView) findViewById(R.id.new_game_detail_tv_progress);

        tvReward = (OuterStrokeTextView) findViewById(R.id.new_game_detail_tv_reward);
        pager = (ViewPager) findViewById(R.id.new_game_detail_viewpager);
        // If the reflection fails, the exception is printed and the pager keeps its default
        // scroller and page-change speed.
        try {
            // 替换ViewPager的滚动器以调整翻页时长
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ScrollerWithDuration newScroller = new ScrollerWithDuration(this, new AccelerateDecelerateInterpolator());
            newScroller.duration = 500;
            mScroller.set(pager, newScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Both fields point to the same pager; onDestroy nulls both.
        viewPager = pager;
        layoutDownload = (FrameLayout) findViewById(R.id.new_game_detail_layout_download);
        layoutDownload.setOnClickListener(new GameButtonClickListener(this, (byte) 0));
        layoutDownload.setOnFocusChangeListener(new TitleFocusListener(this, (byte) 0));
        // Must run before onResume, because it creates refreshTimer, which refreshDownloadState
        // starts.
        bindGameInfo();
        StatReporter.report(this, "tv_Start_Game_Detail", "", gameId + "", "", "", null);
        // Seconds since the epoch, read in onStop to report how long the screen was open.
        startTime = System.currentTimeMillis() / 1000;
        // The update path prepares a fresh download; it returns early when the local package is
        // already complete or a paused download can resume.
        if (needsPluginUpdate()) {
            GameInfo gameInfo = KoGameManager.getInstance().getGame(gameId);
            if (gameInfo != null) {
                if (gameInfo.status == 2) {
                    File mFile = new File(gameInfo.filePath + "/" + gameInfo.fileName);
                    // A status 2 record whose file length equals the expected size keeps its
                    // package, and the rest of onCreate is skipped.
                    if (mFile.exists() && mFile.length() == gameInfo.fileSize) {
                        return;  // 本地安装包完整，无需重新下载
                    }
                }
                // Records not in status 1 or 7 are recycled: removed from the in-memory list,
                // copied into game_recycler, re-keyed there by adding 600000 when their status is
                // 1, and deleted from game. SQL errors are logged and not rethrown.
                if (gameInfo.status != 1 && gameInfo.status != 7) {
                    // 回收旧的游戏记录
                    KoGameManager gameManager = KoGameManager.getInstance();
                    gameManager.games.remove(gameInfo);
                    GameDatabase2 database = gameManager.gameDatabase;
                    int recordId = gameInfo.id;
                    if (database.dbHelper != null && recordId > 0) {
                        SQLiteDatabase writableDatabase = database.dbHelper.getWritableDatabase();
                        try {
                            writableDatabase.execSQL("insert or replace into game_recycler select * from game where id = ?",
                                    new Object[]{recordId});
                            writableDatabase.execSQL("update game_recycler set id = ? where id = ? and status = 1",
                                    new Object[]{600000 + recordId, recordId});
                            writableDatabase.execSQL("delete from game where id = ?",
                                    new Object[]{recordId});
                        } catch (Exception e) {
                            GameDatabase2.LOG.e("recycleGame.error : " + e.getMessage());
                        }
                    }
                }
            }
            // Looked up again, because the record may have just been removed. Without a record a
            // new one is built from gameDetail, with its path taken from RomPathManager for the
            // game type.
            gameInfo = KoGameManager.getInstance().getGame(gameId);
            if (gameInfo == null) {
                gameInfo = gameDetail.toGameModel();
                // 设定下载路径
                String appPath = RomPathManager.getInstance(this).getRomsPath(this, gameDetail.type.getValue());
                gameInfo.filePath = appPath;
            } else {
                // A paused record (status 7) is resumed instead of downloaded again, and onCreate
                // ends with the waiting prompt.
                if (gameInfo.status == 7) {
                    KoGameManager.getInstance().resumeDownload(gameInfo);
                    romDownloading = true;
                    showWaitingDownloadProgress();
                    return;
                }
            }
            // 插件类型下载完成，直接启动游戏
            if (gameDetail.type.getValue() == 7) {
                if (romDownloaded) {//插件已下载完成
                    GameLauncher.launchGame(this, gameInfo, false);
                } else {
                    KoGameManager.getInstance().downloadGame(gameInfo);
                    romDownloading = true;
                    showWaitingDownloadProgress();
                }
            }
            // Every path that reaches this line, including both type 7 branches, ends with
            // romDownloading set and the waiting prompt shown.
            romDownloading = true;
            showWaitingDownloadProgress();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared first, so no caller reaches a screen that is being destroyed; the early return
        // covers an onCreate that finished before the views were bound.
        instance = null;
        if (gameDetail == null) {
            super.onDestroy();
            return;
        }
        Window win = getWindow();
        if (win != null) {
            View decorView = win.getDecorView();
            if (decorView != null) {
                // Clears the whole view tree from the decor view down before the field references
                // are dropped.
                ApkResourceManager.clearViewGroup((ViewGroup) decorView);
            }
        }
        contentLayout.setBackgroundDrawable(null);
        rankComparator = null;
        layoutDownload.setOnClickListener(null);
        layoutDownload.setOnFocusChangeListener(null);
        // Removing the callbacks before nulling the handler stops posted focus, retry and text
        // tasks from touching views that have been released.
        handler.removeCallbacksAndMessages(null);
        gameStateListener = null;
        viewPager.setAdapter(null);
        adapter = null;
        viewPager = null;
        soListener = null;
        bnetListener = null;
        handler = null;
        checkTimer = null;
        refreshTimer = null;
        progressBar = null;
        btnPrompt = null;
        tvPrompt = null;
        tvProgress = null;
        layoutDownload = null;
        pager = null;
        // The list adapter is detached before the list reference is dropped.
        listTop5.setAdapter(null);
        listTop5 = null;
        topPlayersAdapter = null;
        viewPager = null;
        gameDetail = null;
        soListener = null;
        downloadListener = null;
        bnetListener = null;
        gameStateListener = null;
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only gameDetail, gameId and gameType change here; the onResume that follows reads them
        // through refreshDownloadState. A missing or wrong-typed extra finishes the screen.
        super.onNewIntent(intent);
        Object object = null;
        if (intent != null) {
            object = intent.getSerializableExtra("newGameDetail");
        }
        if (object != null && object instanceof GameInfo2) {
            gameDetail = (GameInfo2) object;
            gameId = gameDetail.gameId.getValue();
            gameType = gameDetail.type.getValue();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Mirrors the registrations made in refreshDownloadState, so the listeners are attached
        // only between onResume and onPause.
        KoGameManager.getInstance().unregisterGameStatusListener(downloadListener);
        if (checkTimer != null) {
            checkTimer.stop();
        }
        // The type 7 check matches refreshDownloadState, where that type neither starts the timer
        // nor requests rankings.
        if (gameDetail.type.getValue() != 7) {
            refreshTimer.stop();
            RankManager rankManager = RankManager.getInstance();
            rankManager.removeListener(bnetListener);
            GameDataStore.getInstance().removeListener(gameStateListener);
        }
        {
            ResourceManager resMgr = ResourceManager.getInstance();
            SoDownloadListener listener = this.soListener;
            if (resMgr.listeners.contains(listener)) {
                resMgr.listeners.remove(listener);
            }
        }
        super.onPause();
        // The null check covers a pause that runs after onDestroy has nulled the handler.
        if (handler != null) {
            handler.removeCallbacks(installingTextTask);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the same three fields as onNewIntent, but leaves the screen open when the
        // bundle holds no valid detail.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            //获取游戏详情对象
            Object object = savedInstanceState.getSerializable("newGameDetail");
            if (object != null && object instanceof GameInfo2) {
                gameDetail = (GameInfo2) object;
                gameId = gameDetail.gameId.getValue();
                gameType = gameDetail.type.getValue();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any audio or music still playing is stopped and released when this screen comes to the
        // front.
        if (SoundPlayer.isAudioEnabled() || SoundPlayer.isMusicEnabled()) {
            SoundPlayer.stopAndReleaseAudio();
        }
        // A game-box launch keeps requesting detail until markPluginLoaded sets pluginLoaded;
        // after that, and for every other launch, the download state is refreshed.
        if (fromKOGameBox && !pluginLoaded) {
            requestGameDetail();
        } else {
            refreshDownloadState();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The detail saved here is what onCreate and onRestoreInstanceState read back under the
        // same key; the game id is also saved under its own key.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putSerializable("newGameDetail", gameDetail);
            outState.putInt("KOExtenal_Game_ID", gameId);
        }
    }

    @Override
    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // startTime is set only in onCreate, so each stop reports the seconds since creation, not
        // since the last start: created at 1000 and stopped at 1075 gives "time=75".
        long endTime = System.currentTimeMillis() / 1000;
        long useTime = endTime - (long) startTime;
        StatReporter.report(this, "tv_Start_Game_Detail", "time=" + useTime, gameId + "", "",
                "", null);
        super.onStop();
    }
}
