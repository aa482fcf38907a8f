/*
 * Shows the outcome of a WeChat account step chosen by an int extra and lets the user go back, log
 * in or bind. onCreate reads the entry type and the WeChat id, token, avatar and name from the
 * intent, falling back to the cached account for avatar and name. It then sets the icon, texts and
 * visible buttons per type, and types 0 and 3 get a back button that counts down through
 * WeiXinCountdownRunnable. The static timeoutHandler is created in onResume and cleared in
 * onDestroy, and startFastBind needs it to queue a timeout before binding with the stored id and
 * token.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.stats.EventReporter;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.util.ImageUtils;

public class WeiXinOperateResultActivity extends KoCoreBaseActivity {

    private static final Logger logger = Logger.getLogger(WeiXinOperateResultActivity.class);

    private String nickname;
    private String avatarUrl;

    private ImageView avatarView;
    private TextView nicknameView;
    private ImageView resultIcon;
    private TextView resultTitle;
    private TextView resultContent;
    private LinearLayout backButtonLayout;
    private LinearLayout loginButtonLayout;

    TextView backButton;
    TextView loginButton;
    TextView cancelButton;
    private WeiXinOperateResultClickListener clickListener;

    WeiXinAccountResultListener loginCallback;

    /**
     * Static, so one handler outlives a single instance: onResume makes it when null, and
     * onDestroy removes its messages and nulls it so the next instance builds its own.
     */
    static WeiXinOperateResultHandler timeoutHandler;
    private int entryType;
    /**
     * 操作后返回界面的倒计时
     */
    int countdown = 5;

    /**
     * All four are overwritten from the intent in onCreate; getStringExtra returns null for a
     * missing key, so they can end up null despite the empty initializers.
     */
    String weixinId = "";
    String weixinToken = "";
    private String headUrl = "";
    private String weixinName = "";

    /**
     * 启动超时计时并用微信信息快速绑定账户
     */
    static void startFastBind(WeiXinOperateResultActivity activity) {
        // The timeout message (what 1) is queued for 5 seconds later before the bind request is
        // sent; timeoutHandler must already exist, which onResume ensures.
        timeoutHandler.sendEmptyMessageDelayed(1, 5000L);
        // Kept in a field so onPause can drop the reference.
        activity.loginCallback = new WeiXinAccountResultListener(activity);
        BnetUserManager.loadCachedAccount().fastBindWeixin(activity.weixinId, activity.weixinToken,
                activity.loginCallback);
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        autoLoginEnabled = false;
        setContentView(R.layout.ko_account_operate_result);

        // 获得传递的参数
        entryType = getIntent().getIntExtra("ko.intent.action.WEIXIN_OPERATE_RESULT", -1);

        weixinId = getIntent().getStringExtra("ko.intent.action.WEIXIN_ID");
        weixinToken = getIntent().getStringExtra("ko.intent.action.WEIXIN_TOKEN");
        headUrl = getIntent().getStringExtra("ko.intent.action.WEIXIN_HEARD");
        weixinName = getIntent().getStringExtra("ko.intent.action.WEIXIN_NAME");

        // Avatar and nickname prefer the values passed in the intent and fall back to the cached
        // logged-in account when those are empty or missing.
        if (!TextUtils.isEmpty(headUrl)) {
            avatarUrl = headUrl;
        } else {
            avatarUrl = BnetUserManager.loadCachedAccount().getLoginUserHeardUrl();
        }
        if (!TextUtils.isEmpty(weixinName)) {
            nickname = weixinName;
        } else {
            nickname = BnetUserManager.loadCachedAccount().getLoginUserNickName();
        }
        // 初始化按钮
        clickListener = new WeiXinOperateResultClickListener(this, (byte) 0);

        avatarView = (ImageView) findViewById(R.id.ko_account_operate_iv_avatar);
        ImageUtils.getInstance().showImageRounded(avatarUrl, avatarView, R.drawable.ko_avatar_default,
                getResources().getDimensionPixelSize(R.dimen.radius8px));
        nicknameView = (TextView) findViewById(R.id.ko_account_operate_tv_nickname);
        nicknameView.setText(nickname);

        backButtonLayout = (LinearLayout) findViewById(R.id.ko_account_operate_button_parament_back);
        loginButtonLayout = (LinearLayout) findViewById(R.id.ko_account_operate_button_parament_login);
        backButton = (TextView) findViewById(R.id.ko_account_operate_bt_back);
        resultIcon = (ImageView) findViewById(R.id.ko_operate_account_iv_result);
        resultTitle = (TextView) findViewById(R.id.ko_operate_account_tv_title);
        resultContent = (TextView) findViewById(R.id.ko_operate_account_tv_content);
        loginButton = (TextView) findViewById(R.id.ko_account_operate_bt_login);
        cancelButton = (TextView) findViewById(R.id.ko_account_operate_bt_cancel);
        loginButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        switch (entryType) {
            case 0:
                resultIcon.setBackgroundResource(R.drawable.ko_ico_user_right);
                resultTitle.setText(getString(R.string.ko_weixin_bind_success));
                resultContent.setText(getString(R.string.ko_weixin_bind_success_content));
                resultContent.setTextColor(getResources().getColor(R.color.ko_white));
                backButtonLayout.setVisibility(View.VISIBLE);
                // countdown返回
                String backTitle = getString(R.string.ko_back);
                // The button reads the back title followed by the count, e.g. "Back(5)";
                // scheduleCountdown then posts the first tick one second later.
                StringBuilder builder = new StringBuilder().append(backTitle).append("(").append(countdown).append(")");
                backButton.setText(builder.toString());
                scheduleCountdown(backTitle);
                EventReporter.reportEvent(this, "tv_Weixin_Bind_Success");
                break;
            case 3:
                resultIcon.setBackgroundResource(R.drawable.ko_ico_user_right);
                resultTitle.setText(getString(R.string.ko_weixin_login_success));
                // Content is hidden for a login success, so only the title and the countdown
                // button show.
                resultContent.setVisibility(View.GONE);
                resultContent.setTextColor(getResources().getColor(R.color.ko_white));
                backButtonLayout.setVisibility(View.VISIBLE);
                loginButtonLayout.setVisibility(View.GONE);
                // countdown返回
                String weixinTitle = getString(R.string.ko_i_know_that);
                StringBuilder builder2 = new StringBuilder().append(weixinTitle).append("(").append(
                        countdown).append(")");
                backButton.setText(builder2.toString());
                scheduleCountdown(weixinTitle);
                EventReporter.reportEvent(this, "tv_Weixin_Login_Success");
                break;
            case 4:
                resultIcon.setBackgroundResource(R.drawable.ko_ico_user_error);
                resultTitle.setText(getString(R.string.ko_weixin_login_failed));
                resultContent.setText(getString(R.string.ko_weixin_bind_tip));
                resultContent.setTextColor(getResources().getColor(R.color.ko_white));
                // No countdown here: the back row is hidden and the login row shows with its
                // button relabeled to bind, so the user must choose.
                backButtonLayout.setVisibility(View.GONE);
                loginButtonLayout.setVisibility(View.VISIBLE);
                loginButton.setText(R.string.ko_weixin_bing);
                break;
            // Types 1 and 2 share the already-bound view and its event report.
            case 1:
                showAlreadyBound();
                break;
            case 2:
                showAlreadyBound();
                break;
            // Already logged in: a plain confirm button, with no countdown.
            case 5:
                resultIcon.setBackgroundResource(R.drawable.ko_ico_user_right);
                resultTitle.setText(getString(R.string.ko_weixin_is_login));
                resultContent.setVisibility(View.VISIBLE);
                resultContent.setTextColor(getResources().getColor(R.color.ko_white));
                resultContent.setText(R.string.ko_no_repeat_login);
                backButtonLayout.setVisibility(View.VISIBLE);
                loginButtonLayout.setVisibility(View.GONE);
                backButton.setText(R.string.ko_confirm);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All pending messages, including a queued timeout, are removed before the static handler
        // is released.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler = null;
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();

        if (timeoutHandler == null) {
            timeoutHandler = new WeiXinOperateResultHandler(this);
        }

        // Type 0 starts the account settings screen with the bind_weixin identity on every resume,
        // not only the first.
        if (entryType == 0) {
            openWeiXinBinding();
        }
    }

    @Override
    public final boolean supportsFocusFrame() {
        return true;
    }

    final void openWeiXinBinding() {
        Intent intent = new Intent(this, SettingAccountActivity.class);
        intent.setAction("ko.intent.action.DO_TASK_ACCOUNT");
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("identity", "bind_weixin");
        startActivity(intent);
    }

    @Override
    protected final void onSpecialKey(int keyCode) {
    }

    /**
     * 刷新界面
     */
    private void showAlreadyBound() {
        // Hides the back row and shows the login row, like the failure layout of type 4 but with
        // the already-bound text.
        resultIcon.setBackgroundResource(R.drawable.ko_ico_user_error);
        resultTitle.setText(getString(R.string.ko_weixin_bind_failed));
        resultContent.setText(getString(R.string.ko_weixin_has_bind));
        resultContent.setTextColor(getResources().getColor(R.color.ko_white));
        backButtonLayout.setVisibility(View.GONE);
        loginButtonLayout.setVisibility(View.VISIBLE);
        EventReporter.reportEvent(this, "tv_Weixin_Bind_Already");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the pending account listener whenever the screen pauses; startFastBind or a
        // back press in type 1 creates a new one.
        loginCallback = null;
    }

    public final void scheduleCountdown(String backTitle) {
        // Each call either finishes the screen, when countdown is 0 or less, or posts one
        // WeiXinCountdownRunnable with the same title after 1000 ms.
        if (countdown > 0) {
            backButton.postDelayed(new WeiXinCountdownRunnable(this, backTitle), 1000L);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        new StringBuilder().append("mEntryType:").append(entryType);
        // Only type 1 changes back: with no WeChat id it logs in as a guest with a new listener
        // instead of closing, and with an id it just finishes; every other type uses the default
        // back.
        if (entryType == 1) {
            if (TextUtils.isEmpty(weixinId)) {
                loginCallback = new WeiXinAccountResultListener(this);
                BnetUserManager.loadCachedAccount().loginGuestAccount(loginCallback);
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

}
