package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.resource.IniFile;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.data2.ActivityBanner;
import cn.elreza.ko.tv.misc.LaunchHelper;
import cn.elreza.ko.tv.misc.LogoMapping;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.widget.button.CountdownButton;
import cn.elreza.ko.widget.views.KOHProgressBar;

import java.io.File;

public class MainActivity extends HasQuickDialogActivity {
    static final Logger LOG = Logger.getLogger(MainActivity.class);
    public static boolean mainShown = false;
    /**
     * Set by loadStartImage when a current banner's cached image exists; it hides the normal
     * loading views and changes key and data-loaded handling.
     */
    boolean hasStartImage = false;
    /**
     * Set on the first onDataLoaded call; guards it against running twice and makes back presses
     * do nothing afterwards.
     */
    boolean homeRequested = false;
    boolean fromGameIntent = false;
    private boolean launchFromExtern = false;
    private GLSurfaceView gpuView;
    private ImageView channelImage;
    private ImageView logoImage;
    private ImageView bgImage;
    private ImageView tvManImage;
    private ImageView tvBgImage;
    private ImageView qrCodeImage;
    private TextView versionText;
    public TextView statusText;
    KOHProgressBar loadProgress;
    TextView loadTimeTip;
    private RelativeLayout networkTipsLayout;
    private CountdownButton retryButton;
    KoButton reportButton;
    TextView networkDetailText;
    /**
     * Set when an error is shown while a network is available; from the next error on, the report
     * button is offered.
     */
    private boolean networkFailed = false;
    Handler handler;
    private boolean externalFirstInstall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File markFile = new File(EmuBaseActivity.getFirstMarkPath(this));
        boolean externalInstall;
        // The ini flag is read only when the mark file exists; otherwise startup continues
        // normally.
        if(markFile.exists() && new IniFile(markFile).getBoolean("KOGameBox", "KOExtenal_Flag", false)) {
            this.externalFirstInstall = true;
            externalInstall = true;
        } else {
            externalInstall = false;
        }

        if(externalInstall) {
            Intent prepareIntent = new Intent(this, GamePrepareActivity.class);
            prepareIntent.putExtra("is_from_extern_first_install", true);
            this.startActivity(prepareIntent);
            this.finish();
        } else {
            String action = this.getIntent().getAction();
            int launchFrom = this.getIntent().getIntExtra("launch_from", 1);
            // launchFromExtern is set only inside this branch, so it always implies
            // fromGameIntent. That keeps resetTimeoutMessage below from touching the handler,
            // which is created only on the layout path.
            if("ko.intent.action.START_GAME".equals(action) || "ko.intent.action.VIEW_GAME".equals(action)) {
                if(launchFrom == 2) {
                    this.launchFromExtern = true;
                }

                this.fromGameIntent = true;
            }

            if(!this.launchFromExtern) {
                this.setContentView(R.layout.ko_main_activity);
                this.handler = new MainHandler(this);
                this.networkTipsLayout = (RelativeLayout)this.findViewById(R.id.network_tips_content_lyt);
                this.retryButton = (CountdownButton)this.findViewById(R.id.network_tips_retry_btn);
                this.reportButton = (KoButton)this.findViewById(R.id.network_tips_report_btn);
                this.networkDetailText = (TextView)this.findViewById(R.id.network_tips_detail_tv);
                this.versionText = (TextView)this.findViewById(R.id.main_tv_version_name);
                this.channelImage = (ImageView)this.findViewById(R.id.main_iv_channel);
                this.logoImage = (ImageView)this.findViewById(R.id.main_iv_logo);
                this.bgImage = (ImageView)this.findViewById(R.id.main_iv_bg);
                this.statusText = (TextView)this.findViewById(R.id.main_start_tv_load_status);
                this.gpuView = (GLSurfaceView)this.findViewById(R.id.main_glsv_gpu);
                this.loadProgress = (KOHProgressBar)this.findViewById(R.id.main_start_hpb_load);
                this.loadTimeTip = (TextView)this.findViewById(R.id.main_start_tv_load_time_tip);
                this.tvManImage = (ImageView)this.findViewById(R.id.main_iv_tv_man);
                this.statusText.setText(this.getString(R.string.ko_data_loading) + " 0.00%");
                // RGBA at 8 bits each, a 16-bit depth buffer and no stencil; format -3 is
                // PixelFormat.TRANSLUCENT, giving the GL surface a translucent format.
                this.gpuView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
                this.gpuView.getHolder().setFormat(-3);
                this.gpuView.setRenderer(new MainRenderer(this));
                this.tvBgImage = (ImageView)this.findViewById(R.id.main_iv_tv_bg);
                this.qrCodeImage = (ImageView)this.findViewById(R.id.main_tv_q_code);
                this.loadProgress.setProgress(0.0F);
                // Must run after bgImage is looked up and before the branch below, which depends
                // on hasStartImage.
                this.loadStartImage();
                if(!this.hasStartImage) {
                    String versionName = AppUtils.getVersionName(this);
                    if(!TextUtils.isEmpty(versionName)) {
                        this.versionText.setText(versionName);
                    }

                    String logoFileName = LogoMapping.getLogoFileName(AppUtils.getKOChannel(this));
                    if(!TextUtils.isEmpty(logoFileName)) {
                        this.channelImage.setVisibility(View.VISIBLE);
                        ImageUtils.getInstance().showImageFromLazyRes(logoFileName, this.channelImage);
                    } else {
                        this.channelImage.setVisibility(View.GONE);
                    }
                } else {
                    // INVISIBLE keeps the views' layout space while the start image
                    // covers the screen.
                    this.versionText.setVisibility(View.INVISIBLE);
                    this.channelImage.setVisibility(View.INVISIBLE);
                    this.logoImage.setVisibility(View.INVISIBLE);
                    this.tvManImage.setVisibility(View.INVISIBLE);
                    this.tvBgImage.setVisibility(View.INVISIBLE);
                    this.qrCodeImage.setVisibility(View.INVISIBLE);
                    this.loadProgress.setVisibility(View.INVISIBLE);
                    this.loadTimeTip.setVisibility(View.INVISIBLE);
                    int padding = this.getResources().getDimensionPixelSize(R.dimen.ko_dimen_10px);
                    this.statusText.setPadding(padding, padding, padding, padding);
                    this.statusText.setBackgroundResource(R.drawable.ko_main_loading_bg_shape);
                    this.statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelOffset(R.dimen.font_size38px));
                    this.statusText.setTextColor(this.getResources().getColor(R.color.ko_font_white));
                }

                this.retryButton.setOnClickListener(new MainActivityClickListener(this));
                this.retryButton.setTimeoutListener(new MainActionButtonListener(this));
            } else {
                LaunchHelper.start(KoCoreApplicationImpl.getInstance().application.getApplicationContext(), this.getIntent(), null);
            }

            if(!this.fromGameIntent) {
                this.resetTimeoutMessage();
            }

            BattleNetManager.getInstance();
            // Any lobby still marked as entered is exited on both the layout and hand-off paths.
            if(BattleNetManager.isEnterLobby()) {
                BattleNetManager.getInstance().exitLobby();
            }

        }
    }

    /**
     * Picks the first stored banner whose start-to-end window, in epoch seconds and inclusive at
     * both ends, contains now; e.g. now 1000 matches start 900, end 1100. The search stops at that
     * banner even when its icon name is empty or its cached file is missing, which leaves
     * hasStartImage false.
     */
    private void loadStartImage() {
        ActivityBanner[] banners = (ActivityBanner[])SharedPreferenceUtils.getObject(this, "start_entrys");
        if(banners != null && banners.length > 0) {
            long now = System.currentTimeMillis() / 1000L;
            int count = banners.length;

            for(int index = 0; index < count; ++index) {
                ActivityBanner banner = banners[index];
                long start = banner.start.getValue();
                long end = banner.end.getValue();
                if(now >= start && now <= end) {
                    File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(this, true);
                    // The banner's iconUrl is used as a file name under the startImage cache
                    // folder.
                    String imagePath = cacheDir.getAbsolutePath() + "/startImage/";
                    String iconUrl = banner.iconUrl;
                    if(!TextUtils.isEmpty(iconUrl)) {
                        File imageFile = new File(imagePath + iconUrl);
                        if(imageFile.exists()) {
                            this.hasStartImage = true;
                            this.bgImage.setImageBitmap(ImageUtils.loadBitmap(imageFile));
                        }
                    }
                    break;
                }
            }

        }
    }

    static void onDataLoaded(MainActivity activity) {
        if(!activity.homeRequested) {
            activity.homeRequested = true;
            if(activity.hasStartImage && !activity.fromGameIntent) {
                new Handler().postDelayed(new StartImageRunnable(activity), 1000L);
            }

            if(!SettingCopyrightActivity.isCopyrightShown(activity)) {
                Intent intent = new Intent(activity, SettingCopyrightActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("is_from_main", true);
                activity.startActivityWithBlur(intent);
                activity.finish();
            } else if(!activity.hasStartImage) {
                activity.goHome();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected final void onSpecialKey(int code) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // While the start image is up after data loaded, any key goes straight home unless a game
        // intent started the screen.
        if(this.hasStartImage && this.homeRequested && !this.fromGameIntent) {
            this.goHome();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    final void goHome() {
        // The action is read from resources and sent as an implicit intent, then this screen
        // finishes.
        String homeAction = this.getResources().getString(R.string.ko_config_intent_action_home);
        Intent homeIntent = new Intent(homeAction);
        this.startActivity(homeIntent);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        if(this.tvManImage != null) {
            this.tvManImage.clearAnimation();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(this.gpuView != null) {
            this.gpuView.onPause();
        }

        // Drops all pending handler work, including the code-6 timeout; onResume does not send it
        // again.
        if(this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(this.gpuView != null) {
            this.gpuView.onResume();
        }

        if(!this.hasStartImage && this.tvManImage != null) {
            // Bobs the figure 12 px up and down every 600 ms.
            TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -12.0F, 12.0F);
            animation.setDuration(600L);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            this.tvManImage.setAnimation(animation);
            animation.start();
        }

    }

    @Override
    public final void setGamePadEnabled(boolean enabled) {
        // The argument is ignored; the game pad is always disabled on this screen.
        super.setGamePadEnabled(false);
    }

    @Override
    protected final boolean isBlurEnabled() {
        return false;
    }

    @Override
    public final int getDefaultBackgroundRes() {
        int backgroundRes;
        // Only the hand-off path, which never sets a layout, uses the inherited background; the
        // layout path returns 0.
        if(this.launchFromExtern) {
            backgroundRes = super.getDefaultBackgroundRes();
        } else {
            backgroundRes = 0;
        }

        return backgroundRes;
    }

    @Override
    public void onBackPressed() {
        // Once home has been requested, back does nothing; before that, it runs the application
        // cleanup and then exits.
        if(!this.homeRequested) {
            this.exitApplication();
        }

    }

    final void exitApplication() {
        KoCoreApplicationImpl.getInstance().onCleanup();
        KoCoreApplicationImpl.getInstance().exit(new MainExitListener(this));
    }

    /**
     * Removing first keeps at most one timeout pending, so each call restarts the 20-second
     * window. It needs the handler, which exists only on the layout path.
     */
    final void resetTimeoutMessage() {
        this.handler.removeMessages(6);
        this.handler.sendEmptyMessageDelayed(6, 20000L);
    }

    /**
     * Hides the error panel and stops the countdown, then relaunches after 3 seconds through a new
     * Handler, which onPause's clearing of this.handler does not reach.
     */
    public final void retryLaunch() {
        this.networkTipsLayout.setVisibility(View.GONE);
        this.retryButton.stopCountdown();
        new Handler().postDelayed(new LaunchRunnable(this), 3000L);
    }

    /**
     * Cancels the timeout, fills in the detail and starts a retry countdown of 10 with focus on
     * the retry button. The report button appears only if an earlier call found a network. For
     * example, a first failure with a network shows no report button but sets networkFailed, and a
     * second failure shows it with errorInfo attached.
     */
    public final void showNetworkError(String detail, String errorInfo) {
        this.handler.removeMessages(6);
        if(this.networkFailed) {
            this.reportButton.setVisibility(View.VISIBLE);
            this.reportButton.setText(R.string.ko_loading_failed_report_error);
            this.reportButton.setOnClickListener(new ReportErrorClickListener(this, errorInfo));
        }

        this.networkDetailText.setText(detail);
        this.retryButton.setCountingTextPrefix(R.string.ko_loading_failed_retry);
        this.retryButton.startCountdown(10);
        this.retryButton.requestFocus();
        this.networkTipsLayout.setVisibility(View.VISIBLE);
        if(NetWorkManager.getInstance().hasNetwork()) {
            this.networkFailed = true;
        }

    }
}
