/*
 * Prepares a game's resource file before launching the game, showing a looping logo animation and
 * progress while it works. onCreate reads the game detail from the intent and either uses the
 * resource file already on disk or queues its download, with a PspResDownloadListener registered
 * on the DownloadManager. When the file is usable, loadGuideImage fetches the optional guide image
 * or goes straight to launchGame. launchGame starts the game, closes the detail, manager and
 * settings screens still held in their static fields, and finishes with RESULT_OK. updateProgress
 * hands progress values to the UI thread, and the static helpers act on the activity passed to
 * them.
 */
package cn.elreza.tv.gamebox;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.novice.GameInfo;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;

public class PspResLoadActivity extends KoCoreBaseActivity {
    static final Logger logger = Logger.getLogger(PspResLoadActivity.class);

    private ArrayList<String> taskNames = new ArrayList<String>();
    private ImageView loadingIcon;
    LinearLayout progressLayout;
    TextView tipText;
    TextView progressText;
    float progress;
    private cn.elreza.ko.tv.data2.GameInfo2 gameDetail;
    private int gameId;
    private Handler handler;
    /**
     * Posted to the handler one second after the logo animation starts; onDestroy and launchGame
     * remove it.
     */
    private PspLoadRunnable animationTask = new PspLoadRunnable(this);

    {
        // Default step count. onCreate sets it again to 2 for a usable local file, or to 3 when a
        // download is queued.
        progress = 0f;
        totalSteps = 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_lobby_res_load_activity);
        handler = new PspLoadHandler(PspResLoadActivity.this);
        // Without this extra, the activity finishes at once in the else branch below.
        gameDetail = (cn.elreza.ko.tv.data2.GameInfo2) getIntent().getSerializableExtra("newGameDetail");
        loadingIcon = (ImageView) findViewById(R.id.lobby_res_load_iv);
        progressLayout = (LinearLayout) findViewById(R.id.lobby_res_load_lyt);
        tipText = (TextView) findViewById(R.id.lobby_res_load_tv_tip);
        progressText = (TextView) findViewById(R.id.lobby_res_load_tv_progress);
        if (gameDetail != null) {
            String cid = gameDetail.templateCid;
            // The id selects the resource path, the load tips and the library entry used in
            // launchGame.
            gameId = gameDetail.gameId.getValue();
            String url = gameDetail.templateUrl;
            String savePath = ApkResourceManager.getInstance().getResFilePath(gameId);
            File f = new File(savePath);
            // Use the local file if it may skip verification or its CID matches; otherwise download it
            if ((f.exists() && !verifyResource) || (DownloadManager.checkCID(f, cid))) {
                loadGuideImage();
                totalSteps = 2;
            } else {
                DownloadManager.Task task = new DownloadManager.Task();
                task.fileName = f.getName();
                task.filePath = f.getParent();
                task.url = url;
                // DownloadManager keeps a single listener, set here before the task is queued;
                // onDestroy clears it so that it stops reaching this activity.
                DownloadManager.getInstance().setDownloadListener(new PspResDownloadListener(this, url));
                DownloadManager.getInstance().addDownloadTask(1, task);
                totalSteps = 3;
            }
            progressLayout.setVisibility(View.VISIBLE);
            // The animation is built and started, and the delayed task posted, only when the icon
            // has no background yet; an existing background is left as it is.
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingIcon.getBackground();
            if (animationDrawable == null) {
                loadingIcon.clearAnimation();
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.ko_logo_loading);
                loadingIcon.setBackgroundDrawable(animationDrawable);
                animationDrawable.setOneShot(false);
                animationDrawable.start();
                // launchGame above has already cleared the handler when the game launched at once.
                if (handler != null) {
                    handler.postDelayed(animationTask, 1000);
                }
            }
        } else {
            finish();
            return;
        }
        // The span colours the first five characters of the tip opaque yellow. The tip must be at
        // least five characters long, or setSpan throws.
        tipText.setText(GameInfo.getLoadTips(gameId));
        SpannableStringBuilder ssb = new SpannableStringBuilder(tipText.getText().toString());
        ssb.setSpan(new ForegroundColorSpan(0xffffff00), 0, 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipText.setText(ssb);
        // Reports the start of loading with the game id as text; gameDetail cannot be null here
        // because the null case returned above.
        cn.elreza.ko.report.StatReporter.onEvent(
                PspResLoadActivity.this,
                "tv_Start_Load_Game_Lobby",
                "",
                "" + gameDetail.gameId.getValue(), "", "", null);
    }

    /**
     * With a guide URL, the guide image is loaded through PspGuideImageListener; without one, the
     * game launches at once.
     */
    final void loadGuideImage() {
        String pGudieUrl = gameDetail.guideUrl;
        if (!TextUtils.isEmpty(pGudieUrl)) {
            PspGuideImageListener listener = new PspGuideImageListener(PspResLoadActivity.this);
            logger.dd("loadImageRes  pGudieUrl=%s", pGudieUrl);
            ImageUtils.getInstance().loadImage(pGudieUrl, listener);
        } else {
            launchGame();
        }
    }


    int totalSteps;

    /**
     * The view update goes to ProgressUpdateRunnable through runOnUiThread, which runs it at once
     * on the UI thread and queues it when called from any other thread.
     */
    public final void updateProgress(int position, float progressVal) {
        logger.dd("updateLoadingProgess step %s: %.2f %%     ,,,total：%s", position, progressVal, totalSteps);
        runOnUiThread(new ProgressUpdateRunnable(this, position, progressVal));
    }

    static void showTip(PspResLoadActivity activity) {
        activity.tipText.setVisibility(View.VISIBLE);
    }

    /**
     * Animates the progress layout towards the middle of the window.
     */
    static void moveLayoutToCenter(PspResLoadActivity activity) {
        // Each target is half the free window space plus the start position, less the offset. For
        // example, a 400-wide layout at x 100 in a 1920-wide window, with an offset of 70 pixels,
        // moves to (1920 - 400) / 2 + 100 - 70 = 790.
        float startX = activity.progressLayout.getX();
        float startY = activity.progressLayout.getY();
        float windowWidth = activity.getWindow().getDecorView().getWidth();
        float windowHeight = activity.getWindow().getDecorView().getHeight();
        float layoutWidth = activity.progressLayout.getWidth();
        float layoutHeight = activity.progressLayout.getHeight();
        int offset = activity.getResources().getDimensionPixelOffset(R.dimen.ko_dimen_70px);
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("x", startX,
                (windowWidth - layoutWidth) / 2.0F + startX - offset);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("y", startY,
                (windowHeight - layoutHeight) / 2.0F + startY - offset);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(activity.progressLayout, holderX, holderY)
                .setDuration(1000L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The listener is attached before the set starts, so it sees the whole one-second
        // animation.
        animator.addListener(new LayoutMoveAnimListener(activity));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the download listener stops DownloadManager from holding this activity; the
        // null check covers the case where launchGame has already cleared the handler.
        DownloadManager.getInstance().setDownloadListener(null);
        if (handler != null) {
            handler.removeCallbacks(animationTask);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressLayout != null) {
            progressLayout.removeCallbacks(animationTask);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected final int getEnterAnimRes() {
        return 0;
    }

    @Override
    protected final String getBackgroundImageName() {
        return "";
    }

    /**
     * Looks the game up in the library by gameId first. It changes views and finishes activities,
     * so it has to run on the UI thread.
     */
    public final void launchGame() {
        cn.elreza.ko.game.config.GameInfo game = KoGameManager.getInstance().getGame(gameId);
        // A game the library does not list yet is built from the detail, at the rom path of its
        // type, as the detail screens do.
        if (game == null) {
            game = gameDetail.toGameModel();
            game.filePath = RomPathManager.getInstance(this).getRomsPath(this, gameDetail.type.getValue());
        }
        new StringBuilder("launchPsp db Game:").append(game);
        // The detail's guide URL replaces the game's own, whether the game came from the library
        // or was built from the detail.
        game.guideUrl = gameDetail.guideUrl;
        GameLauncher.startGameInMode(PspResLoadActivity.this, game, 4);
        // Closes the open detail screen and clears its static reference. The settings screen is
        // closed only when a manager screen was open too.
        if (NewGameDetailActivity.instance != null) {
            NewGameDetailActivity.instance.finish();
            NewGameDetailActivity.instance = null;
        }
        if (GameManagerActivity.instance != null) {
            GameManagerActivity.instance.finish();
            GameManagerActivity.instance = null;
            if (SettingMainActivity.instance != null) {
                SettingMainActivity.instance.finish();
                SettingMainActivity.instance = null;
            }
        }
        progressLayout.setVisibility(View.GONE);
        loadingIcon.clearAnimation();
        // Removing every callback and nulling the handler stops the pending animationTask and
        // makes the null checks in onCreate and onDestroy skip it.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Private and never reassigned in this class, so an existing file alone never counts: its CID
     * must match.
     */
    private static boolean verifyResource = true;
}
