/*
 * Shows a game's teaching steps one at a time: each step is an image page loaded into a WebView,
 * with title and content text taken from GameInfo for gameId. onCreate wires the views, builds the
 * enter and exit animations and posts a guide request whose GameGuide result goes to
 * GameImageTypeCallback. Until imageUrls is set, getStepUrl falls back to GameInfo.getTeachUrls.
 * currentStep is 1-based and stays within 1..stepCount; both buttons use ImageTypeClickListener,
 * and showNextStep and showPreviousStep load the page for currentStep after changing it. The back
 * key and a next press on the last step both start exitAnimator, whose end is handled by
 * TeachingAnimatorListener.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.bnet.request.ResultWorker;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.tv.animation.AnimationHelper;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.animation.SoundPlayer;
import cn.elreza.ko.tv.data2.GameGuide;
import cn.elreza.ko.tv.novice.GameInfo;
import cn.elreza.ko.tv.views.ScanAnimationButton;
import cn.elreza.ko.widget.text.MagicTextView;
import cn.elreza.tv.gamebox.KoLobbyBaseActivity;

/**
 * 图片教学Activity
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class ImageTypeTeachStepsActivity extends KoLobbyBaseActivity {
    /**
     * 日志记录器
     */
    static final Logger LOG = Logger.getLogger(ImageTypeTeachStepsActivity.class);

    /**
     * 界面上控制步骤
     */
    int currentStep = 1;

    /**
     * 教学步骤总数
     */
    int stepCount = 0;

    /**
     * 游戏标志
     */
    private int gameId;

    /**
     * 步骤图片URL
     */
    String[] imageUrls;

    /**
     * webview上面显示图片
     */
    WebView webView;

    /**
     * 步骤信息handler
     */
    WeakActivityHandler handler;

    /**
     * 步骤序号
     */
    MagicTextView stepIndexView;

    /**
     * 下一步按钮
     */
    ScanAnimationButton nextButton;

    /**
     * 上一步按钮
     */
    ScanAnimationButton previousButton;

    /**
     * 内容标题
     */
    private MagicTextView stepTitleView;

    /**
     * 步骤内容说明
     */
    private MagicTextView stepContentView;

    /**
     * 整个activity大标题
     */
    MagicTextView titleView;

    /**
     * 以下资源都用于动画
     */
    RelativeLayout stepContentLayout;
    /**
     * Slides titleView down into place from one of its own heights above, over 500 ms. onResume
     * starts it, and ShowFirstImageListener handles its end.
     */
    private Animation titleAnimation;
    /**
     * Built with shareInterpolator true, so its 600 ms duration and OvershootInterpolator apply to
     * both the slide and the 0-to-1 fade. ShowSecondImageListener handles its end.
     */
    private AnimationSet enterAnimationSet;
    private AnimationSet exitAnimationSet;
    private TranslateAnimation exitTranslateAnimation;
    /**
     * Plays the content and title slide-fade-outs together. It is started from onBackPressed and
     * from showNextStep on the last step.
     */
    AnimatorSet exitAnimator;

    /**
     * 覆写该方法 不设置标题.
     *
     * @return 标题
     */
    protected final int getTitleRes() {
        return 0;
    }

    /**
     * 覆写该方法 不设置副标题.
     *
     * @return 副标题
     */
    protected final String getSubtitle() {
        return "";
    }

    /**
     * 覆写父类方法
     *
     * @return false
     */
    @Override
    protected final boolean supportsFocusFrame() {
        return false;
    }

    /**
     * 返回键播放退出动画
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish the activity by
        // itself; only the exit animation runs here.
        exitAnimator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_gif_tpye_teach_step_activity);
        try {
            // If the extra is missing, the id is 100680. Any exception while reading the intent
            // extras falls back to the same id.
            gameId = getIntent().getIntExtra("KOExtenal_Game_ID", 100680);
        } catch (Exception e) {
            gameId = 100680;
        }
        // stepCount bounds currentStep during navigation and in the "n/count" index text. It must
        // not exceed the lengths of the GameInfo arrays that are indexed by step - 1.
        stepCount = GameInfo.getStepCount(gameId);
        titleView = (MagicTextView) findViewById(R.id.title_tv);
        stepContentLayout = (RelativeLayout) findViewById(R.id.teach_activity_lyt_content_bg);
        ApkResourceManager.getInstance().setBackground(stepContentLayout, "ko_ranking_bg");
        webView = (WebView) findViewById(R.id.tach_activity_wv_image);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new TeachingWebViewClient(this));
        webView.setBackgroundColor(0xFF222222);
        webView.setFocusable(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);

        stepTitleView = (MagicTextView) findViewById(R.id.teach_activity_step_title);
        stepContentView = (MagicTextView) findViewById(R.id.teach_activity_step_content);
        // showStepText only touches stepTitleView and stepContentView, so it can run here, before
        // stepIndexView and the buttons are looked up.
        showStepText();
        stepIndexView = (MagicTextView) findViewById(R.id.teach_activity_step_index);
        // Shows, for example, "1/4" for a game with four steps.
        stepIndexView.setText(currentStep + "/" + stepCount);
        nextButton = (ScanAnimationButton) findViewById(R.id.teach_activity_step_sbtn_next);
        nextButton.setText(getString(R.string.ko_teach_next_page));
        previousButton = (ScanAnimationButton) findViewById(R.id.teach_activity_step_sbtn_before);
        // Hidden on step 1 because showPreviousStep does nothing there; showNextStep makes it
        // visible again.
        previousButton.setVisibility(View.INVISIBLE);
        nextButton.setOnClickListener(new ImageTypeClickListener(this));
        previousButton.setOnClickListener(new ImageTypeClickListener(this));


        // 创建动画效果的渐显效果
        titleView.setVisibility(View.INVISIBLE);
        // The content and the title stay invisible until onResume starts their enter animations.
        stepContentLayout.setVisibility(View.INVISIBLE);
        DecelerateInterpolator inter = new DecelerateInterpolator();
        titleAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        titleAnimation.setDuration(500);
        titleAnimation.setInterpolator(inter);
        titleAnimation.setAnimationListener(new ShowFirstImageListener(this));
        // Slides up into place from one of its own heights below; enterAnimationSet supplies the
        // duration and interpolator.
        Animation enterTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        enterTranslateAnimation.setInterpolator(new OvershootInterpolator());
        AlphaAnimation enterAlphaAnimation = new AlphaAnimation(0, 1);

        enterAnimationSet = new AnimationSet(true);
        enterAnimationSet.setDuration(600);
        enterAnimationSet.setInterpolator(new OvershootInterpolator());
        enterAnimationSet.addAnimation(enterTranslateAnimation);
        enterAnimationSet.addAnimation(enterAlphaAnimation);
        enterAnimationSet.setAnimationListener(new ShowSecondImageListener(this));

        // 退出动画
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        exitTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        exitTranslateAnimation.setDuration(300);
        exitTranslateAnimation.setFillAfter(true);
        exitTranslateAnimation.setInterpolator(interpolator);
        TranslateAnimation exitTranslateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        exitTranslateAnimation2.setInterpolator(interpolator);
        exitTranslateAnimation2.setDuration(300);
        AlphaAnimation exitAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        exitAlphaAnimation.setDuration(300);
        exitAnimationSet = new AnimationSet(true);
        exitAnimationSet.addAnimation(exitTranslateAnimation2);
        exitAnimationSet.addAnimation(exitAlphaAnimation);
        exitAnimationSet.setFillAfter(true);
        // 隐藏 title_tv
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.ko_dimen_110px);
        exitAnimator = new AnimatorSet();
        // The content layout and the title get end offsets of opposite sign, 600 and -titleHeight,
        // each over 300 ms through AnimationHelper.slideYFadeOut. playTogether starts both at the
        // same time.
        AnimatorSet set1 = AnimationHelper.slideYFadeOut(stepContentLayout, 300, 0.0f, 1 * 600);
        AnimatorSet set2 = AnimationHelper.slideYFadeOut(titleView, 300, 0.0f, -titleHeight);
        exitAnimator.playTogether(set1, set2);

        exitAnimator.addListener(new TeachingAnimatorListener(this));

        handler = new WeakActivityHandler(this);
        // Asks rookieGuideURL.do for this gameId's guide, sending gameID as a plain parameter: not
        // built into JSON and not encrypted. The parsed GameGuide goes to GameImageTypeCallback.
        KORequest mRequest = new KORequest("rookieGuideURL.do");
        mRequest.host = "testapi.example";
        mRequest.buildRequestParams2Json = false;
        /**
         * 该接口没有对参数进行加密
         */
        mRequest.isParamRequireEncrypt = false;
        mRequest.put("gameID", gameId);
        LOG.dd("request requestUrl:%s", mRequest.toString());
        ResultWorker<GameGuide> mGetImageUrlHtmlWorker = new ResultWorker<GameGuide>();
        mGetImageUrlHtmlWorker.doPostRequest(this, mRequest, GameGuide.class, new GameImageTypeCallback(this));
    }

    /**
     * 根据步骤获取具体URL
     *
     * @param step 步骤数
     * @return 图片URL
     */
    final String getStepUrl(int step) {
        LOG.dd("getHtmlUrl mImageTypeURL=%s index=%s", imageUrls, step);
        // Steps are 1-based, so step 2 reads index 1. The downloaded imageUrls are used once set,
        // otherwise GameInfo.getTeachUrls. A step outside 1..length throws
        // ArrayIndexOutOfBoundsException.
        String stepUrl = "";
        if (null != imageUrls) {
            stepUrl = imageUrls[step - 1];
        } else {
            stepUrl = GameInfo.getTeachUrls(gameId)[step - 1];
        }
        return stepUrl;
    }

    /**
     * 切换到下一步，已是最后一步时播放退出动画
     */
    final void showNextStep() {
        // With stepCount 3 and currentStep 2, next moves to 3 and relabels the button as finish. A
        // second press at 3 takes the else branch and starts the exit animation.
        if (currentStep != stepCount) {
            currentStep++;
            if (currentStep == stepCount) {
                nextButton.setText(getString(R.string.ko_teach_finish));
            }
            showStepText();
            stepIndexView.setText(currentStep + "/" + stepCount);
            webView.loadUrl(getStepUrl(currentStep));
            previousButton.setVisibility(View.VISIBLE);
            previousButton.setText(getString(R.string.ko_teach_previous_page));
            // Posts what 1 to the WeakActivityHandler 100 ms after the new page starts loading;
            // showPreviousStep does the same.
            handler.sendEmptyMessageDelayed(1, 100L);
        } else {
            exitAnimator.start();
        }
    }

    /**
     * 切换到上一步
     */
    final void showPreviousStep() {
        // At step 1 nothing happens, so currentStep never drops below 1.
        if (currentStep != 1) {
            currentStep--;
            if (currentStep == 1) {
                previousButton.setVisibility(View.INVISIBLE);
            }
            // Any step reached by going back is below stepCount, so the finish label set on the
            // last step is reset.
            nextButton.setText(getString(R.string.ko_teach_next_page));
            showStepText();
            stepIndexView.setText(currentStep + "/" + stepCount);
            webView.loadUrl(getStepUrl(currentStep));
            handler.sendEmptyMessageDelayed(1, 100L);
        }
    }

    /**
     * 重新加载当前步骤的图片
     */
    final void reloadStepImage() {
        // Loads the current step's page again without changing currentStep, the texts or the
        // buttons.
        webView.loadUrl(getStepUrl(currentStep));
    }

    /**
     * 根据当前步骤设置内容标题和说明文字
     */
    final void showStepText() {
        // For 101919 only the content text changes, and the title view keeps what it already
        // shows. Other games take the title resource at index currentStep - 1 of
        // GameInfo.getTeachTitles.
        if (gameId == 101919) {
            stepContentView.setText(getStepText(currentStep));
        } else {
            String content = getStepText(currentStep);
            stepContentView.setText(content);
            String title = getString(GameInfo.getTeachTitles(gameId)[currentStep - 1]);
            stepTitleView.setText(title);
        }
    }

    /**
     * 启动图文混排的教学
     *
     * @param gameId 游戏id
     */
    public static void start(Context context, int gameId) {
        // Puts gameId under the same extra key that onCreate reads.
        Intent intent = new Intent(context, ImageTypeTeachStepsActivity.class);
        intent.putExtra("KOExtenal_Game_ID", gameId);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the title and content enter animations replay each time the
        // activity returns to the foreground.
        titleView.startAnimation(titleAnimation);
        stepContentLayout.startAnimation(enterAnimationSet);
        // Sound is touched only when SoundPlayer.isAudioEnabled() is false. With music enabled a
        // paused track is resumed; otherwise the raw resource for gameId is played.
        if (!SoundPlayer.isAudioEnabled()) {
            if (SoundPlayer.isMusicEnabled()) {
                SoundPlayer.resumeIfPaused();
            } else {
                SoundPlayer.playRawResource(ImageTypeTeachStepsActivity.this, gameId);
            }
        }
    }

    /**
     * 不同的步骤下的说明文字
     *
     * @param step 步骤
     * @return 步骤的说明文字
     */
    private String getStepText(int step) {
        // Returns the content string for a 1-based step and sets nothing.
        int[] gamePadText = GameInfo.getTeachContents(gameId);
        // getTeachContents holds string resource ids, read at index step - 1 like the titles and
        // URLs.
        return getString(gamePadText[step - 1]);
    }
}
