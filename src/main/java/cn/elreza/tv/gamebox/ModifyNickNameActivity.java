/*
 * Lets the user edit their nickname, checking it locally before sending an update through
 * BnetUserManager, and shows a QR image built from the user id and token. onCreate loads the
 * logged-in user, pre-fills the edit box and records originalNickName. onClick trims the text,
 * cuts it to 8 characters, filters special characters, compares it with the original and then
 * submits with NickNameResultListener. The static helpers are driven by that listener and by
 * runnables on the shared Handler, which onDestroy clears. onCreate clears
 * VersionUtils.isUseGamePadSdk and onBackPressed sets it again.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.SpecCharsUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.util.VersionUtils;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.report.StatReporter;

import com.calvilio.user.sdk.bean.UserInfoEntry;

public class ModifyNickNameActivity extends KoCoreBaseActivity implements View.OnClickListener {
    static final Logger logger = Logger.getLogger(ModifyNickNameActivity.class);
    Handler handler;
    private RelativeLayout nickNameContent;
    private UserInfoEntry userInfo;
    private String originalNickName;
    private ImageView qrCodeView;
    private String currentNickName;
    private Button submitButton;
    private EditText nickNameEdit;

    static void onModifySuccess(ModifyNickNameActivity activity) {
        ToastUtils.showToast(activity, R.string.ko_modify_success);
        StatReporter.reportEvent(activity, "tv_Modify_Nickname_Success");
        activity.hideLoading();
        activity.handler.postDelayed(new FinishNickNameRunnable(activity), 1000L);
    }

    static void onModifyFailed(ModifyNickNameActivity activity, int messageResId) {
        ToastUtils.showToast(activity, messageResId);
        activity.hideLoading();
        activity.handler.postDelayed(new CloseNickNameRunnable(activity), 1000L);
    }

    static void showMessage(ModifyNickNameActivity activity, int messageResId) {
        ToastUtils.showToast(activity, messageResId);
    }

    static void dismissLoading(ModifyNickNameActivity activity) {
        activity.hideLoading();
    }

    /**
     * The token is no longer accepted: the user logs in again on the scan screen.
     */
    static void relogin(ModifyNickNameActivity activity) {
        activity.startWeiXinScan();
    }

    static void goBackAfterSuccess(ModifyNickNameActivity activity) {
        activity.superGoBack();
    }

    static void goBackAfterFailure(ModifyNickNameActivity activity) {
        activity.superGoBack();
    }

    @Override
    public void onClick(View v) {
        if (v == this.submitButton) {
            this.currentNickName = this.nickNameEdit.getText().toString().trim();
            // The empty check runs on the trimmed text.
            if (TextUtils.isEmpty(this.currentNickName)) {
                ToastUtils.showToast(this, R.string.ko_my_account_modif_nick_empty);
            } else {
                // Names are capped at 8 characters. For example, "  ABCDEFGHIJ " is trimmed to
                // "ABCDEFGHIJ" and cut to "ABCDEFGH".
                this.currentNickName = this.currentNickName.length() > 8 ? this.currentNickName.substring(0, 8) : this.currentNickName;
                // With special characters, the filtered text is written back into the box but not
                // submitted. The user must press submit again.
                if (SpecCharsUtils.getInstance().hasSpecChars(this.currentNickName)) {
                    this.currentNickName = SpecCharsUtils.getInstance().filter(this.currentNickName);
                    this.nickNameEdit.setText(this.currentNickName);
                    ToastUtils.showToast(this, R.string.ko_my_account_modif_nick_sepcChars);
                } else {
                    // The comparison runs after truncation. Because originalNickName went through
                    // the same trim and 8-character cut in onCreate, an unchanged long name counts
                    // as no change.
                    if (TextUtils.equals(this.originalNickName, this.currentNickName)) {
                        ToastUtils.showToast(this, R.string.ko_my_account_modif_nick_no_change);
                    } else {
                        // Loading is shown before the network check and hidden again on the
                        // no-network path.
                        showLoadingIndicator();
                        if (NetWorkManager.getInstance().hasNetwork()) {
                            StringBuilder stringBuilder = new StringBuilder("mCurrentNickName:");
                            stringBuilder.append(this.currentNickName);
                            UserInfoEntry userInfoEntry = new UserInfoEntry();
                            userInfoEntry.nickName = this.currentNickName;
                            // The update carries only the new nickname and the current headUrl.
                            // All other fields keep their defaults.
                            userInfoEntry.headUrl = this.userInfo != null ? this.userInfo.headUrl : null;
                            BnetUserManager.getInstance().updateUserInfo(getApplicationContext(), userInfoEntry, new NickNameResultListener(this));
                        } else {
                            hideLoading();
                            ToastUtils.showToast(this, R.string.ko_worse_network);
                            // Returning here skips the stat event. The event is reported for both
                            // a sent update and the no-change case.
                            return;
                        }
                    }
                    StatReporter.reportEvent(this, "onClick_Tv_Modify_Nickname");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the flag back after onCreate cleared it.
        VersionUtils.isUseGamePadSdk = true;
        super.onBackPressed();
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_modif_nick_name_activity);
        this.userInfo = BnetUserManager.getInstance().getLoginUserInfo();
        this.nickNameContent = (RelativeLayout) findViewById(R.id.modif_nick_name_hfvrty_content);
        View inflate = LayoutInflater.from(this).inflate(R.layout.ko_modif_nick_name_item, this.nickNameContent, false);
        this.nickNameContent.addView(inflate);
        this.submitButton = (Button) this.nickNameContent.findViewById(R.id.modif_nick_name_bt_submit_modif);
        this.submitButton.setOnClickListener(this);
        this.nickNameEdit = (EditText) this.nickNameContent.findViewById(R.id.modif_nick_name_et_name);
        if (!(this.userInfo == null || this.userInfo.nickName == null)) {
            String trim = this.userInfo.nickName.trim();
            String substring = trim.length() > 8 ? trim.substring(0, 8) : trim;
            this.nickNameEdit.setText(substring);
            this.nickNameEdit.setSelection(substring.length());
        }
        if (this.userInfo != null) {
            // Stays null when there is no user or no nickname. Otherwise it is the edit box text
            // after the trim and 8-character cut.
            this.originalNickName = this.userInfo.nickName == null ? null : this.nickNameEdit.getText().toString();
        }
        this.qrCodeView = (ImageView) findViewById(R.id.modif_nick_name_iv_scancode);
        // A local image is shown first. When the user id is known, the rounded remote image below
        // loads into the same view.
        ImageUtils.getInstance().showImageFromLazyRes("pic_weixin_code_exit.png", this.qrCodeView);
        this.nickNameEdit.setOnFocusChangeListener(new NickNameFocusListener(this));
        if (!(this.userInfo == null || this.userInfo.userID == null)) {
            StringBuilder stringBuilder = new StringBuilder("https://www.qrcode-service.example/tv/change_nick_name_qrcode.php?");
            stringBuilder.append("id=").append(String.valueOf(this.userInfo.userID.getValue())).append("&").append("token=").append(this.userInfo.token);
            StringBuilder stringBuilder2 = new StringBuilder("Url:");
            stringBuilder2.append(stringBuilder);
            ImageUtils.getInstance().showImageRounded(stringBuilder.toString(), this.qrCodeView, R.drawable.ko_item_default_bg_big_shape, (int) getResources().getDimension(R.dimen.radius8px));
        }
        this.handler = new Handler();
        // The game pad SDK flag stays off while this screen is open.
        VersionUtils.isUseGamePadSdk = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.focusFrame.margin = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause asks for a user info refresh, whether or not an update was sent.
        BnetUserManager.getInstance().refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean handleKOKeyEvent(KOKeyEvent event) {
        return super.handleKOKeyEvent(event);
    }

    /**
     * Goes straight to the base back handling and so skips this class's onBackPressed, which means
     * the game pad flag is not set here.
     */
    private void superGoBack() {
        super.onBackPressed();
    }
}
