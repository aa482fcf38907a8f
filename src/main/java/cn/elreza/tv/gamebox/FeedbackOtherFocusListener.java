/*
 * Mirrors a view's focus state into the static VersionUtils.isUseGamePadSdk flag: true while the
 * view holds focus, false once it loses it. Because the flag is static, every reader of it sees
 * the value left by the last focus change here, even after this screen is gone.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.util.VersionUtils;

final class FeedbackOtherFocusListener implements View.OnFocusChangeListener {
    final SettingFeedbackOtherActivity activity;

    private FeedbackOtherFocusListener(SettingFeedbackOtherActivity settingFeedbackOtherActivity) {
        this.activity = settingFeedbackOtherActivity;
    }

    FeedbackOtherFocusListener(SettingFeedbackOtherActivity settingFeedbackOtherActivity, byte b) {
        this(settingFeedbackOtherActivity);
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            VersionUtils.isUseGamePadSdk = true;
        } else {
            VersionUtils.isUseGamePadSdk = false;
        }
    }
}
