/*
 * Shows a WeChat QR page in a WebView for binding, logging in, or logging in again with a guest
 * option, chosen by the scan type extra. onCreate sets the texts per type and loads an account URL
 * built from the type, UDID and device id. The page reports back through the JavaScript interface
 * named account and through WeiXinScanWebViewClient. openOperateResult hands the outcome to
 * WeiXinOperateResultActivity, passing the WeChat id, token, avatar and name only for entry type
 * 4; that screen reads them into the fields its fast bind sends. timeoutHandler is static, made in
 * onResume and cleared in onDestroy.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.DeviceBasicUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.ToastUtils;

public class WeiXinScanActivity extends KoCoreBaseActivity {

    static final Logger logger = Logger.getLogger(WeiXinScanActivity.class);
    /**
     * 0 is bind, 1 login and 2 login again with a guest button, as set in onCreate's switch; any
     * other value skips the switch but is still passed into the URL.
     */
    int scanType = 0;
    /**
     * Within this class these four are only read, when openOperateResult forwards them for entry
     * type 4.
     */
    String weixinId = "";
    String weixinToken = "";
    String headUrl = "";
    String weixinName = "";
    private WebView qrWebView;
    private KoButton guestLoginButton;
    private TextView titleView;
    private TextView bindTipsView;
    private TextView descriptionView;
    private String udid;
    private String deviceId;
    private VsAccountOperationListener jsListener;

    static WeiXinScanHandler timeoutHandler;
    WeiXinScanLoginListener accountCallback;
    /**
     * canExit starts false and is not set in this class; while it is true, the first back press
     * only shows an exit tip and clears backPressArmed, so the next press goes on to the normal
     * handling.
     */
    boolean canExit = false;
    private boolean backPressArmed = true;

    /**
     * 以游客身份登录，结果交给对应类型的回调处理
     */
    static void startGuestLogin(WeiXinScanActivity activity, int resultType) {
        // The listener is built with resultType and stored in accountCallback, which onPause
        // clears.
        activity.accountCallback = new WeiXinScanLoginListener(resultType, activity);
        BnetUserManager.loadCachedAccount().loginGuestAccount(activity.accountCallback);
    }

    /**
     * 打开账户设置界面执行微信绑定任务
     */
    static void openBindWeixinTask(WeiXinScanActivity activity) {
        // Same intent as WeiXinOperateResultActivity.openWeiXinBinding: the settings screen with
        // the bind_weixin identity.
        Intent intent = new Intent(activity, SettingAccountActivity.class);
        intent.setAction("ko.intent.action.DO_TASK_ACCOUNT");
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("identity", "bind_weixin");
        activity.startActivity(intent);
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoLoginEnabled = false;
        // 获得scan type
        scanType = getIntent().getIntExtra("ko.intent.action.WEIXIN_SCAN_TYPE", 0);
        // 初始化界面
        setContentView(R.layout.ko_weixin_scan_activity);
        titleView = (TextView) findViewById(R.id.weixin_bind_login_tv_title);
        bindTipsView = (TextView) findViewById(R.id.weixin_bind_login_tv_bing_tips);
        descriptionView = (TextView) findViewById(R.id.weixin_bind_login_tv_descript);
        guestLoginButton = (KoButton) findViewById(R.id.weixin_scan_bt_guest_login);
        qrWebView = (WebView) findViewById(R.id.weixin_bind_login_wv_qr_code);
        WebSettings webSettings = qrWebView.getSettings();
        // JavaScript must be on for the page to reach the account interface added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // No cache, so each load fetches the page anew rather than a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        qrWebView.setWebViewClient(new WeiXinScanWebViewClient(this));
        qrWebView.setHorizontalScrollBarEnabled(false);
        qrWebView.setVerticalScrollBarEnabled(false);
        jsListener = new VsAccountOperationListener(this);
        qrWebView.addJavascriptInterface(jsListener, "account");
        qrWebView.setBackgroundResource(R.color.ko_white_per20);
        // The background color is then set to 0, fully transparent, and the background drawable's
        // alpha to 150 of 255.
        qrWebView.setBackgroundColor(0);
        qrWebView.getBackground().setAlpha(150);
        // The WebView never takes focus, so remote-control focus stays on native views such as the
        // guest button.
        qrWebView.setFocusable(false);
        qrWebView.setFocusableInTouchMode(false);
        switch (scanType) {
            case 0:
                titleView.setText(getString(R.string.ko_weixin_bind_login_activity_title_bind));
                bindTipsView.setVisibility(View.VISIBLE);
                descriptionView.setVisibility(View.VISIBLE);
                break;
            case 1:
                titleView.setText(getString(R.string.ko_weixin_bind_login_activity_title_login));
                bindTipsView.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
                break;
            case 2:
                titleView.setText(getString(R.string.ko_weixin_bind_login_activity_title_login));
                bindTipsView.setVisibility(View.INVISIBLE);
                // Only type 2 shows and wires the guest login button.
                guestLoginButton.setVisibility(View.VISIBLE);
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(R.string.ko_weixin_re_login_tip);
                guestLoginButton.setOnClickListener(new WeiXinScanClickListener(this));
                break;
        }
        int type = scanType;
        udid = DeviceBasicUtils.getUDID(this);
        deviceId = DeviceUtils.getDeviceId(this);
        // The URL is loaded only when both ids are non-empty; otherwise the WebView stays blank.
        if (!TextUtils.isEmpty(udid) && !TextUtils.isEmpty(deviceId)) {
            String url = BnetUserManager.buildAccountUrl(type, udid, deviceId);
            logger.dd("loadUrl:%s", url);
            qrWebView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cache and history are cleared and JavaScript switched off before the WebView is
        // destroyed, all ahead of super.onDestroy.
        qrWebView.clearCache(true);
        qrWebView.clearHistory();
        qrWebView.getSettings().setJavaScriptEnabled(false);
        qrWebView.destroy();
        super.onDestroy();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        if (timeoutHandler == null) {
            // The handler is given scanType when it is created.
            timeoutHandler = new WeiXinScanHandler(this, scanType);
        }
    }

    @Override
    public final boolean supportsFocusFrame() {
        return true;
    }

    @Override
    public final void onSpecialKey(int keyCode) {
    }

    @Override
    @Deprecated
    public final int getDefaultBackgroundRes() {
        return 0;
    }

    @Override
    public void onPause() {
        // Cleared before super, so this field no longer holds a pending guest login listener.
        accountCallback = null;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (backPressArmed && canExit) {
            backPressArmed = false;
            ToastUtils.showToast(this, R.string.ko_weixin_login_exit_tip);
        } else if (scanType == 2) {
            BnetUserManager.loadCachedAccount().loginGuestAccount(
                    new WeiXinScanAccountListener(this));
        } else {
            super.onBackPressed();
        }

    }

    public final void openOperateResult(int entryType) {
        // The result screen switches on this entry type; for 4 it shows the bind prompt and needs
        // the WeChat credentials added below.
        Intent intent = new Intent();
        intent.putExtra("ko.intent.action.WEIXIN_OPERATE_RESULT", entryType);
        if (entryType == 4) {
            intent.putExtra("ko.intent.action.WEIXIN_ID", weixinId);
            intent.putExtra("ko.intent.action.WEIXIN_TOKEN", weixinToken);
            intent.putExtra("ko.intent.action.WEIXIN_HEARD", headUrl);
            intent.putExtra("ko.intent.action.WEIXIN_NAME", weixinName);
        }
        intent.setClass(this, WeiXinOperateResultActivity.class);
        startActivityWithBlur(intent);
        // The scan screen finishes right after starting the result, so going back from there does
        // not return here.
        finish();
    }

}
