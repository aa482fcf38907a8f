/*
 * Shows a loading screen while a game's lobby resources are prepared, then opens the lobby.
 * onCreate reads the game from the intent. It either requests battle players at once (2 progress
 * steps) or first queues a download of the resource apk (3 steps). It also sets up the engine and
 * the manager-wide engine listener once per room entry, and starts a looping logo animation whose
 * hide task is due one second later. The helper objects for downloads, engine events, battle-net
 * replies and progress are each built with this activity. openLobby ends the flow by starting
 * KoLobbyActivity and finishing this screen, and onDestroy unregisters what this screen added.
 */
package cn.elreza.tv.gamebox;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.EngineListener;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data2.GameInfo2;
import cn.elreza.ko.tv.novice.GameInfo;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.ToastUtils;

import com.calvilio.engine.sdk.CalviLioEngine;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class LobbyResLoadActivity extends KoCoreBaseActivity {
    static final Logger LOG = Logger.getLogger(LobbyResLoadActivity.class);
    /**
     * While this is true, an existing resource file alone never skips the download in onCreate;
     * only the checkCID test can.
     */
    private static boolean forceDownload = true;
    LinearLayout loadingLayout;
    TextView tipText;
    TextView progressText;
    GameInfo2 gameDetail;
    /**
     * Forwarded unchanged to KoLobbyActivity as the field_list_json extra by openLobby.
     */
    String fieldListJson;
    /**
     * Image URLs fetched by loadImageRes, whose shared ImageResLoadListener is built with the
     * list's size.
     */
    ArrayList<String> resUrls = new ArrayList<>();
    int gameId;
    private ImageView loadingIcon;
    private Handler handler;
    /**
     * This is posted on loadingLayout in onCreate, not on this.handler, so clearing
     * this.handler in openLobby does not cancel it.
     */
    private ResLoadCompleteRunnable hideLoadingTask = new ResLoadCompleteRunnable(this);
    /**
     * Uptime in milliseconds at which hideLoadingTask is due; onPause subtracts the current uptime
     * from it to find the remaining delay.
     */
    private long hideLoadingDueTime;
    /**
     * Delay saved by onPause and reposted by onResume, which then resets it to 0; 0 means nothing
     * is waiting to be reposted.
     */
    private long hideLoadingDelayLeft;
    /**
     * Step count of this load: 2 when the resource file is accepted as it is, 3 when a download is
     * queued first; updateLoadingProgress logs it with each update.
     */
    int totalSteps = 2;
    float progress = 0.0F;
    private boolean fromGameBox;
    private BattleFieldsListener engineListener;
    String gameName;
    PlayerBattleDetailsRequestCallback bnetCallback;

    @Override
    protected final int getEnterAnimRes() {
        return 0;
    }

    @Override
    protected final String getBackgroundImageName() {
        return "";
    }

    /**
     * The callback is created on the first call and reused afterwards, so onDestroy can remove the
     * same object. The game is marked visible on the cached account before its battle players are
     * requested.
     */
    final void requestBattlePlayers() {
        if(this.bnetCallback == null) {
            this.bnetCallback = new PlayerBattleDetailsRequestCallback(this);
        }

        BnetUserManager userManager = BnetUserManager.loadCachedAccount();
        userManager.putVisibility(this.gameId, true);
        BnetUserManager.loadCachedAccount().requestBattlePlayers(this, this.bnetCallback, this.gameId);
    }

    static void showTipText(LobbyResLoadActivity activity) {
        activity.tipText.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the id from gameDetail rather than the gameId field; both hold the same value once
     * onCreate has run with a non-null detail.
     */
    static void connectBattleNet(LobbyResLoadActivity activity) {
        int value = activity.gameDetail.gameId.getValue();
        BattleNetManager.getInstance();
        BattleNetManager.connect(activity, value);
    }

    /**
     * Hides the loading view before finishing, so the view is gone even though openLobby never
     * runs.
     */
    static void closeWithCleanup(LobbyResLoadActivity activity) {
        activity.hideLoading();
        activity.finish();
    }

    /**
     * Loads the resource apk only if ApkResourceManager reports none loaded, then starts one image
     * load per URL, all reporting to one listener built with the URL count. With an empty list no
     * load starts. Any exception shows the loading-failed toast and finishes the activity.
     */
    static void loadImageRes(LobbyResLoadActivity activity) {
        try {
            if(!ApkResourceManager.getInstance().isResLoaded()) {
                ApkResourceManager.getInstance().loadApk(activity.gameId);
            }
            LOG.ii("Res apk for %s is loaded successfully!", activity.gameId);
            ArrayList<String> urls = activity.resUrls;
            ImageResLoadListener listener = new ImageResLoadListener(urls.size(), activity);
            LOG.dd("loadImageRes  pUrlList.size()=%s", urls.size());
            for(String url : urls) {
                ImageUtils.getInstance().loadImage(url, listener);
            }
        } catch(FileNotFoundException e) {
            e.printStackTrace();
            LOG.e(e);
            ToastUtils.showToast(activity, R.string.ko_loading_data_failed);
            activity.finish();
        } catch(Exception e) {
            LOG.e(e);
            ToastUtils.showToast(activity, R.string.ko_loading_data_failed);
            activity.finish();
        }
    }

    /**
     * Moves the layout over one second from where it is to a point offset by half the spare decor
     * space, minus a dimension offset, on each axis. Example for x: decor width 1920, layout width
     * 400, startX 100 and an offset of 70 give (1920 - 400) / 2 + 100 - 70 = 790.
     */
    static void moveLoadingLayoutToCenter(LobbyResLoadActivity activity) {
        float startX = activity.loadingLayout.getX();
        float startY = activity.loadingLayout.getY();
        float decorWidth = activity.getWindow().getDecorView().getWidth();
        float decorHeight = activity.getWindow().getDecorView().getHeight();
        float layoutWidth = activity.loadingLayout.getWidth();
        float layoutHeight = activity.loadingLayout.getHeight();
        int offset = activity.getResources().getDimensionPixelOffset(R.dimen.ko_dimen_70px);
        PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("x", startX, (decorWidth - layoutWidth) / 2.0F + startX - offset);
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("y", startY, (decorHeight - layoutHeight) / 2.0F + startY - offset);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(activity.loadingLayout, xHolder, yHolder).setDuration(1000L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new LayoutMoveListener(activity));
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ko_lobby_res_load_activity);
        this.handler = new ResLoadHandler(this);
        // The game-box flag is carried forward to KoLobbyActivity by openLobby.
        this.fromGameBox = this.getIntent().getBooleanExtra("isKOGameBoxIntent", false);
        this.gameDetail = (GameInfo2)this.getIntent().getSerializableExtra("newGameDetail");
        this.loadingIcon = (ImageView)this.findViewById(R.id.lobby_res_load_iv);
        this.loadingLayout = (LinearLayout)this.findViewById(R.id.lobby_res_load_lyt);
        this.tipText = (TextView)this.findViewById(R.id.lobby_res_load_tv_tip);
        this.progressText = (TextView)this.findViewById(R.id.lobby_res_load_tv_progress);
        if(this.gameDetail != null) {
            String templateCid = this.gameDetail.templateCid;
            this.gameId = this.gameDetail.gameId.getValue();
            String templateUrl = this.gameDetail.templateUrl;
            File resFile = new File(ApkResourceManager.getInstance().getResFilePath(this.gameId));
            // The resource apk is downloaded only when no usable copy is present
            if(resFile.exists() && !forceDownload || DownloadManager.checkCID(resFile, templateCid)) {
                this.requestBattlePlayers();
                this.totalSteps = 2;
            } else {
                DownloadManager.Task task = new DownloadManager.Task();
                task.fileName = resFile.getName();
                task.filePath = resFile.getParent();
                task.url = templateUrl;
                DownloadManager downloadManager = DownloadManager.getInstance();
                ResDownloadListener downloadListener = new ResDownloadListener(this, templateUrl);
                // The listener goes on the shared DownloadManager instance; onDestroy sets it back
                // to null.
                downloadManager.setDownloadListener(downloadListener);
                DownloadManager.getInstance().addDownloadTask(1, task);
                this.totalSteps = 3;
            }

            KoCoreApplicationImpl app = (KoCoreApplicationImpl) KoCoreApplicationImpl.getInstance();
            Application application = app.application;
            BattleNetManager battleNetManager = BattleNetManager.getInstance();
            // Engine init and the manager-wide listener run only when no room entry is already in
            // progress, and each only if missing, so a repeated screen does not add a second
            // manager listener.
            if(!battleNetManager.isEnteringRoom) {
                if(!CalviLioEngine.getInstance().isInit()) {
                    CalviLioEngine.getInstance().init(application);
                    battleNetManager.context = application;
                }

                if(battleNetManager.engineListener == null) {
                    battleNetManager.engineListener = new EngineListener(battleNetManager, application);
                    CalviLioEngine.getInstance().addCalviLioEngineListener(battleNetManager.engineListener);
                }

                battleNetManager.isEnteringRoom = true;
            }

            // Unlike the manager listener, this per-screen listener is added on every create and
            // removed again in onDestroy.
            this.engineListener = new BattleFieldsListener(this);
            CalviLioEngine.getInstance().addCalviLioEngineListener(this.engineListener);
            this.loadingLayout.setVisibility(View.VISIBLE);
            // The animation and the one-second hide task start only when the icon has no
            // background yet; hideLoadingDueTime is recorded so onPause can compute what delay
            // remains.
            if((AnimationDrawable)this.loadingIcon.getBackground() == null) {
                this.loadingIcon.clearAnimation();
                AnimationDrawable loadingDrawable = (AnimationDrawable)this.getResources().getDrawable(R.drawable.ko_logo_loading);
                this.loadingIcon.setBackgroundDrawable(loadingDrawable);
                loadingDrawable.setOneShot(false);
                loadingDrawable.start();
                ResLoadCompleteRunnable completeTask = this.hideLoadingTask;
                this.hideLoadingDueTime = SystemClock.uptimeMillis() + 1000L;
                this.loadingLayout.postDelayed(completeTask, 1000L);
            }
        } else {
            // Nothing can load without a game detail; returning here also skips the tip and report
            // code below, which read gameDetail.
            this.finish();
            return;
        }

        this.tipText.setText(GameInfo.getLoadTips(this.gameId));
        SpannableStringBuilder builder = new SpannableStringBuilder(this.tipText.getText().toString());
        // Yellow is applied to the first five characters, so a tip
        // shorter than five characters makes setSpan throw.
        builder.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.tipText.setText(builder);
        // gameDetail is non-null here because the null case returned above.
        StatReporter.onEvent(this, "tv_Start_Load_Game_Lobby", "", "" + this.gameDetail.gameId.getValue(), "", "", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the callback that requestBattlePlayers created, then clears the shared download
        // listener and this screen's engine listener.
        BnetUserManager.loadCachedAccount().removeCallback(this.bnetCallback);
        DownloadManager.getInstance().setDownloadListener(null);
        if(this.engineListener != null) {
            CalviLioEngine.getInstance().removeCalviLioEngineListener(this.engineListener);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        long now = SystemClock.uptimeMillis();
        // Only a task still pending is removed. Example: created at uptime 5000, due at 6000,
        // paused at 5400: 600 ms is saved and the task is taken off the layout.
        if(this.loadingLayout != null && this.hideLoadingDueTime > now) {
            this.hideLoadingDelayLeft = this.hideLoadingDueTime - now;
            this.loadingLayout.removeCallbacks(this.hideLoadingTask);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reposts the saved remainder, e.g. 600 ms, from the current uptime, and resets it to 0 so
        // a later resume posts nothing twice.
        if(this.loadingLayout != null && this.hideLoadingDelayLeft > 0) {
            this.hideLoadingDueTime = SystemClock.uptimeMillis() + this.hideLoadingDelayLeft;
            this.loadingLayout.postDelayed(this.hideLoadingTask, this.hideLoadingDelayLeft);
            this.hideLoadingDelayLeft = 0;
        }
    }

    /**
     * Can be called off the UI thread; the view update is handed to runOnUiThread.
     */
    public final void updateLoadingProgress(int step, float percent) {
        LOG.dd("updateLoadingProgess step %s: %.2f %%     ,,,total：%s", step, percent, this.totalSteps);
        this.runOnUiThread(new ResLoadProgressRunnable(this, step, percent));
    }

    /**
     * Starts KoLobbyActivity with the game detail, the field list JSON and, only when set, the
     * game-box flag. It then finishes the detail and game-manager screens left behind; the
     * settings screen is finished only when a game-manager instance was open. Finally it empties
     * this.handler's queue, reports RESULT_OK and finishes.
     */
    public final void openLobby() {
        this.hideLoading();
        Intent intent = new Intent();
        intent.setClass(this, KoLobbyActivity.class);
        if(this.fromGameBox) {
            intent.putExtra("isKOGameBoxIntent", true);
        }

        intent.putExtra("newGameDetail", this.gameDetail);
        intent.putExtra("field_list_json", this.fieldListJson);
        this.startActivity(intent);
        if(NewGameDetailActivity.instance != null) {
            NewGameDetailActivity.instance.finish();
            NewGameDetailActivity.instance = null;
        }

        if(GameManagerActivity.instance != null) {
            GameManagerActivity.instance.finish();
            GameManagerActivity.instance = null;
            if(SettingMainActivity.instance != null) {
                SettingMainActivity.instance.finish();
                SettingMainActivity.instance = null;
            }
        }

        this.loadingLayout.setVisibility(View.GONE);
        this.loadingIcon.clearAnimation();
        if(this.handler != null) {
            // Passing null drops every pending message and runnable on this handler.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }

        this.setResult(RESULT_OK);
        this.finish();
    }
}
