/*
 * Wraps an inflated layout that holds a rapid-start button, a download button, and a downloading
 * panel with a progress bar and labels. Its setters attach listeners or change the downloading
 * title. Every child view is looked up once in the three-argument constructor, which the shorter
 * constructors chain to, so the setters rely on that layout providing each id.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;

import java.text.DecimalFormat;

/**
 * "快速开始"和"下载"按钮
 */
public class BNetDownloadButton extends BaseZoomLayout {
    private static final Logger logger = Logger.getLogger(BNetDownloadButton.class);
    /**
     * Set only by the one- and two-argument constructors after they chain; a view built through
     * the three-argument constructor keeps it null.
     */
    private Context context;

    private LinearLayout rapidStartButton;//快速开始按钮
    private View downloadButton;//下载按钮
    private TextView rapidStartText;//快速开始按钮上的文字
    private LinearLayout textProgressLayout;//下载文字和进度的布局
    private TextView downloadingText;//下载中的标题文字
    private TextView downloadingProgressText;//下载进度文字
    private TextView downloadWaitingText;//等待下载的提示
    private TextView downloadTitleIv;//下载按钮的标题
    private ImageView rapidStartIconIv;//快速开始按钮上的图标
    private ImageView downloadIconIv;//下载按钮上的图标

    private FrameLayout downloadingButton;
    private ProgressBar progressBar;
    private ImageView rapidStartEffectIv;//快速开始按钮的效果图
    /**
     * The pattern multiplies by 100 and keeps two decimals, so 0.1234 formats as "12.34%".
     */
    private DecimalFormat percentFormat = new DecimalFormat("##0.00%");

    public BNetDownloadButton(Context context) {
        this(context, null);
        this.context = context;
    }

    public BNetDownloadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public BNetDownloadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ko_bnet_download_button, this);
        downloadButton = findViewById(R.id.battle_hall_main_download_button);
        downloadingButton = (FrameLayout) findViewById(R.id.battle_hall_main_downloading_button);
        progressBar = (ProgressBar) findViewById(R.id.battle_hall_main_progressbar);
        rapidStartButton = (LinearLayout) findViewById(R.id.battle_hall_main_rapid_start_button);
        // Rapid start begins invisible, which hides it but keeps its space in the layout.
        rapidStartButton.setVisibility(INVISIBLE);
        rapidStartEffectIv = (ImageView) findViewById(R.id.battle_hall_main_rapid_start_btn_effect_iv);
        downloadTitleIv = (TextView) (TextView) findViewById(R.id.battle_hall_main_download_title_iv);
        downloadingText = (TextView) (TextView) findViewById(R.id.battle_hall_main_downloading_tv);
        downloadingProgressText = (TextView) findViewById(R.id.battle_hall_main_downloading_progress_tv);
        textProgressLayout = (LinearLayout) findViewById(R.id.battle_hall_main_text_progress_ll);
        downloadWaitingText = (TextView) findViewById(R.id.battle_hall_main_download_waiting_tv);
        rapidStartIconIv = (ImageView) findViewById(R.id.battle_hall_main_rapid_start_ico_iv);
        downloadIconIv = (ImageView) findViewById(R.id.battle_hall_main_download_ico_iv);
        rapidStartText = (TextView) findViewById(R.id.battle_hall_main_rapid_start_tv);
    }

    /**
     * One listener is shared by all three buttons, so it must tell them apart by the view it
     * receives.
     */
    public void setBtnFocusChangedListene(OnFocusChangeListener listener){
        rapidStartButton.setOnFocusChangeListener(listener);
        downloadButton.setOnFocusChangeListener(listener);
        downloadingButton.setOnFocusChangeListener(listener);
    }

    /**
     * Only the download button gets this listener; the downloading panel and the rapid-start
     * button do not.
     */
    public void setDownloadClickListener(OnClickListener listener) {
        downloadButton.setOnClickListener(listener);
    }

    public void setStartButtonSelected(boolean selected) {

    }

    /**
     * Both overloads change only the title above the progress; the progress text is left
     * untouched.
     */
    public void setProgressTitleTips(int resId){
        downloadingText.setText(resId);
    }

    public void setProgressTitleTips(String title){
        downloadingText.setText(title);
    }

    /**
     * Attaches the listener to the rapid-start layout only; its visibility is not changed here.
     */
    public void setStartBtnClickListener(OnClickListener listener) {
        rapidStartButton.setOnClickListener(listener);
    }

}
