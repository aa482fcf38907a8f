/*
 * Shows the about screen: version text, logo and a rounded QR image, with the website hidden for
 * one release channel. dispatchKeyEvent turns long key holds into hidden actions. Holding MENU
 * shows the channel and SDK version, and holding DPAD_RIGHT toggles a stored SDK flag through
 * DeviceConfig. Any other key closes the screen.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.animation.DeviceConfig;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.ToastUtils;

/**
 * 关于我们界面
 */
public class SettingAboutUsActivity extends KoCoreBaseActivity {
    private static final Logger LOGGER = Logger.getLogger(SettingAboutUsActivity.class);

    private TextView versionView;
    private ImageView qrCodeView;
    private TextView websiteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_setting_about_us_activity);
        versionView = (TextView) findViewById(R.id.setting_about_us_tv_version);
        qrCodeView = (ImageView) findViewById(R.id.setting_about_us_iv_qr_code);
        websiteView = (TextView) findViewById(R.id.setting_about_us_iv_website);

        // 此渠道不显示网址。
        String kReleaseChannel = "CMCC-migu";
        // Compared with the channel string above; only an exact, case-sensitive match hides the
        // website view.
        String channel = AppUtils.getKOChannel(this);
        if (kReleaseChannel.equals(channel)) {
            websiteView.setVisibility(View.GONE);
        }

        // The version line combines the version name and the internal build code in the
        // ko_setting_about_us_version format.
        String version = getString(R.string.ko_setting_about_us_version, AppUtils.getVersionName(this), AppUtils.getInternalBuildCode(this));
        versionView.setText(version);
        ImageUtils.getInstance().showImageRounded(ResourceLoader.getDrawableUri("pic_weixin_code.png"), qrCodeView,
                0, getResources().getDimensionPixelSize(R.dimen.radius8px));

        ImageView  imageIcon = (ImageView)findViewById(R.id.setting_about_us_iv_logo);
        String uri = ResourceLoader.getDrawableUri("ko_icon_arena_logo_about_us.png");
        ImageUtils.getInstance().showImage(uri, imageIcon);

        ImageView  weixinIcon = (ImageView)findViewById(R.id.setting_about_us_iv_qr_code);
        String weixinUri = ResourceLoader.getDrawableUri("pic_weixin_code.png");
        ImageUtils.getInstance().showImage(weixinUri, weixinIcon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // MENU and DPAD_RIGHT events, down and up alike, are consumed by returning true, so they
        // never reach the default handling.
        boolean result = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // 按住菜单键重复达到5次时，显示渠道号和 SDK 版本。
            if (event.getRepeatCount() == 5) {
                // Repeat count 5 is reached once per continuous hold, so the toast appears a
                // single time while the key stays down.
                String message = "ChannelId: " + AppUtils.getKOChannel(this);
                String sdkVersionInfo = "AliExSdk Version: " + DeviceConfig.sensorSdkVersion;
                ToastUtils.showToast(this, message + "\r\n" + sdkVersionInfo);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Same hold rule as MENU: only the fifth repeat acts, so one long press toggles the
            // setting once.
            if (event.getRepeatCount() == 5) {
                // The stored value is flipped, e.g. enabled becomes disabled; the toast notes it
                // takes effect only after restarting the app.
                if (DeviceConfig.loadEnableAlibabaSdk(this)) {
                    DeviceConfig.setEnableAlibabaSdk(this, false);
                    ToastUtils.showToast(this, "Turn off AliExSDK, re-launch app to take effect!");
                } else {
                    DeviceConfig.setEnableAlibabaSdk(this, true);
                    ToastUtils.showToast(this, "Turn on AliExSDK, re-launch app to take effect!");
                }
            }
        } else {
            // Any other key, even a key-up or a D-pad move, closes the screen and is then passed
            // on to the default dispatch.
            finish();
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }
}
