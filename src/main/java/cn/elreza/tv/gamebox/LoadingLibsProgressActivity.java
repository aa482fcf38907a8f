/*
 * Shows the native-library download before a game can start, either as a progress bar or as a
 * failure state with a retry action. onCreate reads the error code and game info from the intent,
 * finds the views and chooses the state from NativeLibsManager's downloading flag. The progress
 * listener is attached only between onResume and onPause. The back key is ignored, and exitLoading
 * clears the application's recorded activity list before finishing.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.elreza.emulator.setup.NativeLibsManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.views.CustomProgressBar;

public class LoadingLibsProgressActivity extends KoCoreBaseActivity {
    static final Logger logger = Logger.getLogger(LoadingLibsProgressActivity.class); // 日志
    private Button backButton; // 返回
    private FrameLayout actionLayout; // 网络按钮布局
    private TextView tipText; // 提示
    private TextView tipTitleText; // 标题
    private TextView mainText; // 首行文字
    CustomProgressBar progressBar; //进度条
    /**
     * Read from the intent in onCreate and -1 when the extra is absent; the codes 1, 5, 8 and 14
     * switch the failure texts to an update prompt.
     */
    int errorCode;
    GameInfo gameInfo;
    /**
     * Built once in the constructor so the same instance is added in onResume and removed in
     * onPause.
     */
    private LoadingLibsProgressListener progressListener;

    public LoadingLibsProgressActivity() {
        progressListener = new LoadingLibsProgressListener(this);
    }

    /**
     * 清空应用记录的列表并关闭页面
     */
    static void exitLoading(LoadingLibsProgressActivity activity) {
        ((KoCoreApplicationImpl) KoCoreApplicationImpl.getInstance()).activityList.clear();
        activity.finish();
    }

    /**
     * 切换失败状态或加载中状态的显示
     */
    @SuppressLint("NewApi")
    final void showFailState(boolean showFail) {
        // In the failure state the bar is filled to 100 and then hidden, and the action area gets
        // a selectable background so it can serve as the retry button.
        if (showFail) {
            // 设置网络按钮样式
            actionLayout.setBackgroundResource(R.drawable.ko_menu_item_selector);
            progressBar.setProgress(100);
            progressBar.setVisibility(View.INVISIBLE);
            tipText.setTextColor(getResources().getColor(R.color.ko_font_orange));
            tipText.setText(R.string.ko_loading_libs_act_fail_tip);
            mainText.setText(R.string.ko_loading_libs_retry);
            tipTitleText.setText(R.string.ko_loading_libs_act_fail);
        } else {
            // Clearing the background makes the action area look inactive while loading, and the
            // bar restarts from 0.
            actionLayout.setBackgroundDrawable(null);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            tipTitleText.setText(R.string.ko_loading_libs_act_tip1);
            tipText.setTextColor(getResources().getColor(R.color.ko_font_white));
            tipText.setText(R.string.ko_loading_libs_act_tip2);
            mainText.setText(R.string.ko_loading_libs_loading);
        }
    }

    @Override
    public final void refreshViews() {
        super.refreshViews();
    }

    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键，不将事件传递
    }

    /**
     * 初始化该页面
     */
    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_loading_libs_activity);
        // 获得传递过来的错误码
        errorCode = getIntent().getIntExtra(ExtraKeys.startGameFromKey, -1);
        // 获得传递过来保存的游戏信息
        gameInfo = (GameInfo) getIntent().getSerializableExtra(ExtraKeys.baseKeyA);
        // 获得返回按钮
        backButton = (Button) findViewById(R.id.ko_loading_libs_btn_back);
        // 获得首行文字
        mainText = (TextView) findViewById(R.id.ko_loading_libs_tv);
        // 获得提示文字
        tipTitleText = (TextView) findViewById(R.id.ko_loading_libs_tv_tip1);
        // 获得网络检测提示
        tipText = (TextView) findViewById(R.id.ko_loading_libs_tv_tip2);
        // 获得进度条
        progressBar = (CustomProgressBar) findViewById(R.id.ko_loading_libs_progressBar);
        // The bar starts at 0 before showFailState and the live progress set it.
        progressBar.setProgress(0);
        // 获得网络检测布局
        actionLayout = (FrameLayout) findViewById(R.id.ko_loading_libs_btn);
        // The action area is clickable in both states.
        actionLayout.setOnClickListener(new LoadingStartClickListener(this));
        // 获得native库是否在下载
        boolean isLoading = NativeLibsManager.getInstance().downloading;
        // 设置显示
        showFailState(!isLoading);
        // 如果在下载设置进度
        if (isLoading) {
            // While a download is running, the bar jumps to the manager's current progress,
            // converted to int.
            progressBar.setProgress((int) NativeLibsManager.getInstance().progress);
            // 未在下载且错误码符合时，显示需要更新的提示
        } else if (errorCode == 1
                || errorCode == 8
                || errorCode == 5
                || errorCode == 14) {
            // Only when no download is running and the code matches does the update prompt replace
            // the failure texts, and the tip line is emptied.
            mainText.setText(R.string.ko_loading_libs_btn_tips);
            tipTitleText.setText(R.string.ko_loading_libs_act_need_update);
            tipText.setText("");
        }
        // 返回按钮点击事件
        backButton.setOnClickListener(new LoadingRetryClickListener(this));
    }

    /**
     * 重写onNewIntent消息接受
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, but onCreate does not run
        // again, so errorCode and gameInfo keep their earlier values.
        setIntent(intent);
    }

    /**
     * 暂停时移除监听
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with addListener in onResume, so no progress updates arrive while the screen is
        // in the background.
        NativeLibsManager.getInstance().removeListener(progressListener);
    }

    /**
     * 恢复时添加监听
     */
    @Override
    protected void onResume() {
        super.onResume();
        NativeLibsManager.getInstance().addListener(progressListener);
        // The frame offset is reset on every resume.
        getFocusFrame().frameOffset = 0;
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }
}
