/*
 * Exit confirmation dialog for a battle net session, showing quit and cancel while hiding the
 * download button and QR image. The exit mode is read from the battleTypeKey extra in onCreate.
 * Modes 1 and 2 get the clearance wording and relabelled buttons, and in quit they return a
 * confirmExitKey result instead of starting the emulator manager. Both buttons share one
 * ExitClickListener, and the back key is ignored.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.ImageUtils;

public class BNetExitActivity extends KoCoreBaseActivity {

    private final static Logger logger = Logger.getLogger(BNetExitActivity.class);
    /**
     * Read from the intent in onCreate and defaults to 0; only the values 1 and 2 change the text,
     * the labels or the quit outcome.
     */
    int exitMode;
    KoButton quitButton, cancelButton;
    private KoButton quitDownloadButton;

    /**
     * 监听点击事件
     */
    private ExitClickListener clickListener = new ExitClickListener(this, (byte) 0);

    /**
     * 模式1、2时返回结果给上一页面，否则直接退出模拟器
     */
    static void quit(BNetExitActivity activity) {
        if (activity.exitMode != 1 && activity.exitMode != 2) {
            EmulatorManager.getInstance().start();
        } else {
            Intent intent = new Intent();
            intent.putExtra(ExtraKeys.confirmExitKey, true);
            // -1 is Activity.RESULT_OK, and the result is set before finish so that the calling
            // screen receives it.
            activity.setResult(-1, intent);
        }
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_quit_dialog);
        exitMode = getIntent().getIntExtra(ExtraKeys.battleTypeKey, 0);
        TextView tipsMessageTv = (TextView) findViewById(R.id.prompt_dialog_tv_message);
        TextView tipsMessageTvDetail = (TextView) findViewById(R.id.prompt_dialog_tv_message_detail);
        // INVISIBLE rather than GONE, so the empty detail line still takes up its space in the
        // layout.
        tipsMessageTvDetail.setVisibility(View.INVISIBLE);
        if (exitMode == 1 || exitMode == 2) {
            tipsMessageTv.setText(R.string.ko_battle_net_clearance_exit_tips);
        } else {
            tipsMessageTv.setText(R.string.ko_battle_net_exit_tips);
        }

        quitDownloadButton = (KoButton) findViewById(R.id.quit_dialog_bt_quitdownload);
        quitButton = (KoButton) findViewById(R.id.quit_dialog_bt_quit);
        cancelButton = (KoButton) findViewById(R.id.quit_dialog_bt_cancel);

        quitDownloadButton.setVisibility(View.GONE);
        quitButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);

        ImageView tip_qrcodeIv = (ImageView) findViewById(R.id.prompt_dialog_iv_qrcode);
        final String imageName = "pic_weixin_code_exit.png";
        String imageUri = ResourceLoader.getDrawableUri(imageName);

        // The image is requested with res 0, and the view is hidden right after, so whatever loads
        // stays off screen.
        final int res = 0;
        final ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.showImageFadeIn(imageUri, tip_qrcodeIv, res);
        tip_qrcodeIv.setVisibility(View.GONE);

        // Modes 1 and 2 relabel the buttons as play-for-a-while and exit; other modes keep the
        // layout's labels.
        if (exitMode == 1 || exitMode == 2) {
            quitButton.setText(R.string.ko_playing_for_while);
            cancelButton.setText(R.string.ko_exit);
        }

        quitButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }

    @Override
    protected final int getDefaultBackgroundRes() {
        return R.color.ko_font_dark_black_alpha60;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resets the focus frame state to 0 each time the dialog becomes visible.
        focusFrame.state = 0;
    }

    @Override
    public final boolean isPauseSkipped() {
        return true;
    }

}
