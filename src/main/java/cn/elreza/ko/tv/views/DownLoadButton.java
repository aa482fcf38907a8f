/*
 * Game action button that shows whether a game is waiting, downloading, unzipping, installing,
 * ready to start, not downloaded or pre-ordered. bindGame reads the GameInfo's releaseTime, status
 * and type and sets the label, the info line and its icon, the background shape, the loading
 * animation and, for some statuses, the progress bar's visibility. updateProgress and
 * applyProgress then drive the bar. Views are looked up once in the three-argument constructor.
 * The other two constructors call it before storing the context that bindGame reads.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.FormatUtils;

/**
 * 下载按钮，用以现实当前游戏的下载状态
 */
public class DownLoadButton extends BaseZoomLayout {

    private static final Logger logger = Logger.getLogger(DownLoadButton.class);

    // 进度条
    private CustomProgressBar progressBar;

    // 进度百分比内容
    public TextView statusName;

    // 进度条信息
    private TextView statusInfo;

    // 进度条背景
    public TextView barBackground;

    // loading动画
    private ImageView loadingImage;

    // 父容器xml
    private RelativeLayout parentLayout;

    public DownLoadButton(Context context) {
        this(context, null, 0);
        // The context field is assigned only after the delegated constructor returns, so code
        // inside the three-argument constructor must not read it.
        this.context = context;
    }

    public DownLoadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public DownLoadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflated with this as root, so the lookups below search the button's own children.
        LayoutInflater.from(context).inflate(R.layout.ko_down_load_button, this);
        parentLayout = (RelativeLayout) findViewById(R.id.down_load_rl_parent);
        barBackground = (TextView) findViewById(R.id.game_details_view_tv_bar_bg);
        progressBar = (CustomProgressBar) findViewById(R.id.game_details_view_pg_bar);
        statusName = (TextView) findViewById(R.id.game_details_view_tv_status_name);
        loadingImage = (ImageView) findViewById(R.id.game_details_view_loading_image);
        statusInfo = (TextView) findViewById(R.id.game_details_view_tv_status_info);
    }

    /**
     * Set at field initialisation; bindGame uses it to pick margins and background colour.
     */
    private boolean blueTheme = true;// 是否是蓝色主题

    private GameInfo game;

    private Context context;

    /**
     * 按钮焦点变化时
     */
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * 更新进度条信息
     */
    public final void updateProgress(float progress, String loadingInfo) {
        // The float is truncated, so 94.9 counts as 94 and keeps the regular drawable. This path
        // always uses the download drawables.
        statusName.setText(loadingInfo);
        applyProgress((int) progress, true);
    }

    /**
     * 改变进度条的种类
     *
     * @param isDownload true展示下载，false展示解压
     */
    public final void applyProgress(int progress, boolean isDownload) {
        if (isDownload) {
            // At 95 or above the bar switches to the max variant of its drawable; 94 keeps the
            // regular one. isDownload chooses between the download and unzip sets.
            if (progress >= 95) {
                progressBar.setProgressDrawable(getResources().getDrawable(
                        R.drawable.ko_download_progressbar_max));
            } else {
                progressBar.setProgressDrawable(getResources().getDrawable(
                        R.drawable.ko_download_progressbar));
            }
        } else {
            if (progress >= 95) {
                progressBar.setProgressDrawable(getResources().getDrawable(
                        R.drawable.ko_unzip_progressbar_max));
            } else {
                progressBar.setProgressDrawable(getResources().getDrawable(
                        R.drawable.ko_unzip_progressbar));
            }
        }
        progressBar.setProgress(progress);
    }

    public final void bindGame(GameInfo detail) {
        this.game = detail;
        String time = game.releaseTime;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The grey theme insets the content by ko_dimen_5px on every side, and the blue theme uses
        // no margin. Status cases below may replace this background.
        if (!blueTheme) {
            int bounds = (int) context.getResources().getDimension(R.dimen.ko_dimen_5px);
            params.setMargins(bounds, bounds, bounds, bounds);
            parentLayout.setLayoutParams(params);
            barBackground.setBackgroundResource(R.drawable.ko_button_shap_grey);
        } else {
            int bounds = (int) context.getResources().getDimension(R.dimen.ko_dimen_5px);
            params.setMargins(0, 0, 0, 0);
            parentLayout.setLayoutParams(params);
            barBackground.setBackgroundResource(R.drawable.ko_button_shap_blue);

        }
        // A null or empty release time means the status drives the view. Any other value marks a
        // pre-ordered game, which shows its release date instead.
        if (time == null || time.equals("")) {

            // Each case sets only some views, and the rest keep what an earlier bind left. Only
            // case -1 clears the icon on statusName. Case 1 leaves statusName's text unchanged.
            switch (game.status) {
                case 0: // 等待下载

                    statusName.setText(R.string.ko_canceldownload);
                    statusInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ko_ico_download_type_wait, 0, 0, 0);
                    statusInfo.setText(R.string.ko_wait_downloading);
                    statusInfo.setVisibility(View.VISIBLE);
                    loadingImage.clearAnimation();
                    loadingImage.setVisibility(View.GONE);
                    barBackground.setBackgroundResource(R.drawable.ko_button_shap_grey);
                    break;
                case 1: // 正在下载
                    statusInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ko_ico_download_type_download, 0, 0, 0);
                    statusInfo.setText("");
                    statusInfo.setTextColor(getContext().getResources().getColor(R.color.ko_white_per80));
                    statusInfo.setVisibility(View.VISIBLE);
                    loadingImage.clearAnimation();
                    loadingImage.setVisibility(View.GONE);
                    break;
                case 2: // 下载完成

                    // Types 6, 7 and 8 get an install label, and other types get a start-game
                    // label with a play icon. Green is applied only in the blue theme.
                    if (game.type == 6 || game.type == 7 || game.type == 8) {
                        statusName.setText(R.string.ko_startinstall);
                        statusInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ko_ico_download_type_install, 0, 0, 0);
                        statusInfo.setText("");
                        statusInfo.setVisibility(View.VISIBLE);
                    } else {
                        statusName.setText(R.string.ko_startgame);
                        statusName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ko_ico_info_play, 0, 0, 0);
                        statusInfo.setVisibility(View.GONE);
                    }
                    if (blueTheme)
                        barBackground.setBackgroundResource(R.drawable.ko_button_shap_green);
                    loadingImage.clearAnimation();
                    loadingImage.setVisibility(View.GONE);
                    break;
                case 3: // 正在解压
                    // Unzip here and install in case 6 both load ko_radar fresh and set it on the
                    // loading image after clearing the previous animation.
                    loadingImage.setVisibility(View.VISIBLE);
                    loadingImage.clearAnimation();
                    Animation animation = AnimationUtils.loadAnimation(context,
                            R.anim.ko_radar);
                    loadingImage.setAnimation(animation);
                    animation.startNow();
                    statusName.setText(R.string.ko_unzipping);
                    statusInfo.setVisibility(View.GONE);
                    break;
                case 4:
                case 5:
                    if (game.type == 7 || game.type == 8) {
                        statusName.setText(getResources().getString(R.string.ko_startapp));
                    } else {
                        statusName.setText(R.string.ko_startgame);
                    }
                    statusName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ko_ico_info_play, 0, 0, 0);
                    // Statuses 4 and 5 hide the progress bar. No other case here shows it again,
                    // so setProgressEnable(true) is needed to bring it back.
                    setProgressEnable(false);
                    barBackground.setBackgroundResource(R.drawable.ko_button_shap_green);
                    loadingImage.clearAnimation();
                    loadingImage.setVisibility(View.GONE);
                    statusInfo.setVisibility(View.GONE);
                    break;
                case 6: // 正在安装
                    loadingImage.setVisibility(View.VISIBLE);
                    loadingImage.clearAnimation();
                    Animation lAnimation = AnimationUtils.loadAnimation(context,
                            R.anim.ko_radar);
                    loadingImage.setAnimation(lAnimation);
                    lAnimation.startNow();
                    statusName.setText(R.string.ko_installing);
                    statusInfo.setVisibility(View.GONE);
                    break;
                case -1: // 没下载
                    // Types 7 and 8 get ko_confirm_download; other types get ko_serachgame.
                    statusName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    if (game.type == 7 || game.type == 8) {
                        statusName.setText(getResources().getString(R.string.ko_confirm_download));
                    } else {
                        statusName.setText(getResources().getString(R.string.ko_serachgame));
                    }
                    statusInfo.setVisibility(View.GONE);
                    loadingImage.clearAnimation();
                    loadingImage.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else { // 此处为预约游戏
            String formatFrom = getResources().getString(R.string.ko_data_format_ymd);
            String formatTo = getResources().getString(R.string.ko_data_format_md);
            // The release time is re-formatted from the ko_data_format_ymd pattern to
            // ko_data_format_md and inserted into the ko_online_time string.
            String date = FormatUtils.changeDataFormat(time, formatFrom, formatTo);
            statusName.setText(getResources().getString(R.string.ko_online_time, date));
            barBackground.setBackgroundResource(R.drawable.ko_button_shap_grey);
            loadingImage.clearAnimation();
            loadingImage.setVisibility(View.GONE);
            statusInfo.setVisibility(View.GONE);

        }
    }

    /**
     * Stores the game without touching any view; only bindGame refreshes the display.
     */
    public void setGame(GameInfo detail) {
        this.game = detail;
    }

    /**
     * 设置进度条是否显示
     *
     * @param enable true是显示，false是不显示
     */
    public void setProgressEnable(boolean enable) {
        if (enable) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }
}
