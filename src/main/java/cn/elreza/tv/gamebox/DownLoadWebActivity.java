/*
 * Hosts a WebView that loads a game's download page, plus a download button and a tips panel.
 * onCreate reads the page URL, a spare URL, the category, the click source and the GameInfo from
 * the intent, fits the page's initial scale to the screen and connects a VsDownloader as both
 * download listener and JavaScript object "game". The static helpers updateDownloadState and
 * loadPendingUrl switch the button and focus state or swap to the spare URL. A click with
 * downloading enabled checks storage, starts the download, saves the game's category and click
 * source, makes sure resources for the game type are loaded and closes the screen. A game status
 * listener is registered in onResume and removed in onPause.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.resource.ResourceManager;
import cn.elreza.ko.support.prefs.PrefKeys;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.misc.VsDownloader;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.ToastUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 下载网页的界面
 */
public class DownLoadWebActivity extends KoCoreBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    static final Logger LOGGER = Logger.getLogger(DownLoadWebActivity.class);

    WebView webView;
    ImageView loadingView;
    LinearLayout tipsLayout;
    /**
     * Switched by updateDownloadState; it decides whether a button click downloads or only shows a
     * toast, and which label the button shows.
     */
    boolean canDownload;

    TextView urlView;
    Button downloadButton;

    private int sourceFrom;
    private int launchMode;

    VsDownloader downloader;
    private DownLoadWebViewClient webViewClient;
    private DownLoadWebChromeClient chromeClient;
    DownLoadWebHandler loadingHelper;
    private DownLoadListener gameListener;

    /**
     * Must be true for loadPendingUrl to act; that method clears it, so the spare URL is tried at
     * most once.
     */
    boolean loadingPending;
    String pendingUrl;

    private String initialUrl;
    GameInfo game;

    private int scaleInPercent;
    private float referenceWidth;
    private float screenWidth;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_download_webview);

        loadingHelper = new DownLoadWebHandler(this);
        loadingView = (ImageView) findViewById(R.id.download_webview_loading);

        referenceWidth = getResources().getDimension(R.dimen.ko_dimen_882px);
        screenWidth = DeviceUtils.getScreenWidth(this);
        // The page is scaled so the reference width fits the screen. For example, if the dimension
        // resolves to 882 on a 1920-pixel-wide screen, 882 / 1920 * 100 = 45.9, which floors to 45
        // percent.
        scaleInPercent = (int) Math.floor((referenceWidth / screenWidth) * 100);

        // 1. 需要下载的游戏的url
        initialUrl = getIntent().getStringExtra(ExtraKeys.webUrlKey);
        // 备用地址
        pendingUrl = getIntent().getStringExtra(ExtraKeys.spareWebUrlKey);
        // A missing spare URL becomes empty, which makes loadPendingUrl skip the fallback.
        pendingUrl = pendingUrl == null ? "" : pendingUrl; // 如果是null,则改为""
        sourceFrom = getIntent().getIntExtra(ExtraKeys.categoryIdKey, 0);
        // Defaults when the extras are absent: category 0 and click source 2; both are stored per
        // game in startDownload.
        launchMode = getIntent().getIntExtra(ExtraKeys.clickGameFromKey, 2);
        game = (GameInfo) getIntent().getSerializableExtra(ExtraKeys.gameKey);

        new StringBuilder("onCreat game:").append(game);

        // 2.webview
        urlView = (TextView) findViewById(R.id.tweb_url);
        webView = (WebView) findViewById(R.id.wv_web);

        tipsLayout = (LinearLayout) findViewById(R.id.download_webview_tips);
        tipsLayout.setVisibility(View.INVISIBLE);

        // 3.download button
        downloadButton = (Button) findViewById(R.id.btweb_download);
        downloadButton.setOnClickListener(this);
        downloadButton.setOnFocusChangeListener(this);

        // 4. 下载监听器
        DownLoadWebCallback callback = new DownLoadWebCallback(this);
        // The same VsDownloader handles link downloads in the WebView and is exposed to page
        // scripts as "game", so both paths report through one DownLoadWebCallback.
        downloader = new VsDownloader(callback);
        webView.setDownloadListener(downloader);

        webViewClient = new DownLoadWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        chromeClient = new DownLoadWebChromeClient(this, (byte) 0);
        webView.setWebChromeClient(chromeClient);

        // 5. js接口
        webView.addJavascriptInterface(downloader, "game");

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_INSET);

        // 6. 设置
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);

        // background transparent
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setBackgroundResource(R.color.ko_web_background);

        // Uses the percentage computed above; setUseWideViewPort and setLoadWithOverviewMode are
        // also set so the page lays out at that width.
        webView.setInitialScale(scaleInPercent);
        new StringBuilder("scaleInPercent : ").append(scaleInPercent);

        urlView.setText(initialUrl);
        loadUserUrl(initialUrl);

        // Reads game.id directly, so the game extra has to be present for this screen to open.
        StatReporter.reportEvent(this, "DownloadWebShow", "", "" + game.id, "", "", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == downloadButton) {
            if (hasFocus) {
                tipsLayout.setVisibility(View.VISIBLE);
                // The label depends on both focus and canDownload: a confirm label when focused,
                // an auto-download label when not, and a no-result label whenever downloading is
                // disabled.
                downloadButton.setText(canDownload ? R.string.ko_confirm_download : R.string.ko_download_btn_no_result);
            } else {
                tipsLayout.setVisibility(View.INVISIBLE);
                downloadButton.setText(canDownload ? R.string.ko_auto_download : R.string.ko_download_btn_no_result);
            }
        }
    }

    @Override
    protected void onPause() {
        // Status updates are received only between onResume and onPause; each resume registers a
        // new listener instance.
        KoGameManager.getInstance().unregisterGameStatusListener(gameListener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        gameListener = new DownLoadListener(this);
        KoGameManager.getInstance().registerGameStatusListener(gameListener);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v == downloadButton) {
            if (canDownload) {
                // Asks checkStorageSpace for game.lastUpdate + game.fileSize; if it returns false,
                // no path is set and nothing is downloaded.
                if (checkStorageSpace(this, game.lastUpdate + game.fileSize)) {
                    String filePath = RomPathManager.getInstance(this).getRomsPath(this, game.type);
                    game.filePath = filePath;
                    startDownload();
                }
            } else {
                ToastUtils.showToast(this, R.string.ko_download_no_result);
            }
        }
        // Reported for every click, including clicks that only show the no-result toast.
        StatReporter.reportEvent(this, "DownloadWebClick", "", "" + game.id, "", "", null);
    }

    /**
     * Starts the download, then saves the category and click source under keys suffixed with the
     * game id, so each game keeps its own values; games with an id of 0 or less are not saved. It
     * then loads resources for the game type if they are missing and closes the screen.
     */
    final void startDownload() {
        // 开始游戏下载
        KoGameManager.getInstance().downloadGame(game);

        // 保存被点击游戏的所属分类
        GameInfo clickedGame = game;
        if (clickedGame != null && clickedGame.id > 0) {
            SharedPreferenceUtils.setInt(this, PrefKeys.downloadGameCateIdKey.concat(String.valueOf(clickedGame.id)), sourceFrom);

            // 保存从哪个入口启动的游戏
            SharedPreferenceUtils.setInt(this, PrefKeys.downloadGameClickFromKey.concat(String.valueOf(clickedGame.id)), launchMode);
        }

        if (!ResourceManager.getInstance().isLibAvailable(game.type)) {
            Application application = KoCoreApplicationImpl.getInstance().application;
            ResourceManager.getInstance().loadResources(application, game.type);
        }

        finish();
    }

    /**
     * The view's background must be an AnimationDrawable, or the cast throws ClassCastException.
     */
    static void startLoadingAnimation(ImageView view) {
        ((AnimationDrawable) view.getBackground()).start();
    }

    private void loadUserUrl(String url) {
        final Pattern Url_PTN = Pattern.compile("([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?");
        Matcher m = Url_PTN.matcher(url);
        if (m.find()) {
            String tmpUrl = url.toLowerCase(Locale.ENGLISH);
            if (tmpUrl.startsWith("http") || tmpUrl.startsWith("https")) {
                loadUrl(url);
            } else {
                loadUrl("http://" + url);
            }
        }
    }

    /**
     * When downloading is allowed, the button is made focusable, takes focus and shows the tips.
     * Otherwise focus moves to the WebView and the tips are hidden.
     */
    static void updateDownloadState(DownLoadWebActivity activity, boolean canDownload) {
        activity.canDownload = canDownload;
        activity.downloadButton.setText(canDownload ? R.string.ko_confirm_download : R.string.ko_download_btn_no_result);
        if (canDownload) {
            activity.downloadButton.setFocusable(true);
            activity.downloadButton.requestFocus();
            activity.tipsLayout.setVisibility(View.VISIBLE);
        } else {
            activity.downloadButton.clearFocus();
            activity.webView.requestFocus();
            activity.tipsLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null URL is ignored, and any exception thrown by loadUrl is caught and dropped.
     */
    private void loadUrl(String url) {
        if (url != null) {
            try {
                webView.loadUrl(url);
            } catch (Exception ex) {
            }
        }
    }

    // Falls back to the spare address once, if one was given
    static void loadPendingUrl(DownLoadWebActivity activity) {
        if (activity.loadingPending && !TextUtils.isEmpty(activity.pendingUrl)) {
            // Stops and hides the loading indicator and shows the spare URL before loading it
            // through the same scheme check as the first URL.
            activity.loadingView.clearAnimation();
            activity.loadingView.setVisibility(View.GONE);
            activity.loadingPending = false;
            activity.urlView.setText(activity.pendingUrl);
            activity.loadUserUrl(activity.pendingUrl);
        }
    }
}
