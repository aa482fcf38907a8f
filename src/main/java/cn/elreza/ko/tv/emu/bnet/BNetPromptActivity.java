/*
 * Shows a dialog asking whether to leave battle play, with wording chosen by the exitMode extra
 * read in onCreate. Mode 1 uses the clearance message and relabels the quit and cancel buttons,
 * and both buttons share one BNetPromptClickListener. quitBattle exits the emulator through
 * EmulatorController and then closes the dialog; the back key does nothing because onBackPressed
 * is empty.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.emulator.EmulatorController;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.ImageUtils;

/**
 * 战网退出确认页
 */
public class BNetPromptActivity extends KoCoreBaseActivity {

    /**
     * 日志
     */
    private static final Logger logger = Logger.getLogger(BNetExitActivity.class);
    /**
     * 下载退出按钮
     */
    private KoButton quitDownloadButton;
    /**
     * 退出按钮
     */
    KoButton quitButton;
    /**
     * 取消按钮
     */
    KoButton cancelButton;

    /**
     * One instance is shared by quitButton and cancelButton.
     */
    private BNetPromptClickListener buttonListener = new BNetPromptClickListener(this, (byte) 0);
    /**
     * 是通关退出还是直接退出
     */
    int exitMode;

    /**
     * 退出模拟器并关闭页面
     */
    void quitBattle() {
        // The emulator is exited before this dialog finishes.
        EmulatorController.getInstance().exitEmulator();
        finish();
    }

    @Override
    protected final int getBackgroundColorId() {
        return R.color.ko_font_dark_black_alpha60;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }


    @Override
    protected final boolean isDialog() {
        return true;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_quit_dialog);
        // The launching intent must carry extras; a missing battleTypeKey reads as 0, the plain
        // exit mode.
        Bundle extras = getIntent().getExtras();
        exitMode = extras.getInt(ExtraKeys.battleTypeKey, 0);

        TextView message = (TextView) findViewById(R.id.prompt_dialog_tv_message);
        TextView messageDetail = (TextView) findViewById(R.id.prompt_dialog_tv_message_detail);
        // INVISIBLE hides the detail text but keeps its space in the layout.
        messageDetail.setVisibility(View.INVISIBLE);

        if (exitMode == 1) {
            message.setText(R.string.ko_battle_net_clearance_exit_tips);
        } else {
            message.setText(R.string.ko_battle_net_exit_tips);
        }

        quitDownloadButton = (KoButton) findViewById(R.id.quit_dialog_bt_quitdownload);
        quitButton = (KoButton) findViewById(R.id.quit_dialog_bt_quit);
        cancelButton = (KoButton) findViewById(R.id.quit_dialog_bt_cancel);

        // Only quit and cancel stay visible; GONE removes the download-quit button from the
        // layout.
        quitDownloadButton.setVisibility(View.GONE);
        quitButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        // 微信二维码
        ImageView wxQrImg = (ImageView) findViewById(R.id.prompt_dialog_iv_qrcode);
        String resolvePath = ResourceLoader.getDrawableUri("pic_weixin_code_exit.png");
        ImageUtils.getInstance().showImageFadeIn(resolvePath, wxQrImg, 0);
        wxQrImg.setVisibility(View.GONE);
        // In mode 1 only the labels change; the listener set below is the same for both modes.
        if (exitMode == 1) {
            quitButton.setText(R.string.ko_playing_for_while);
            cancelButton.setText(R.string.ko_exit);
        }
        quitButton.setOnClickListener(buttonListener);
        cancelButton.setOnClickListener(buttonListener);
    }


    @SuppressWarnings("EmptyMethod")
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        FocusFrame.state = 0;
    }
}
