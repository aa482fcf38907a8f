/*
 * Opens SettingFeedbackActivity only when NetWorkManager reports a network; otherwise it shows the
 * connection-failure toast and returns without starting anything. The check runs on each click, so
 * this button never opens the feedback screen, whose entry list comes from a network request,
 * while offline.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.util.ToastUtils;

final class MoreFeedbackClickListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    private MoreFeedbackClickListener(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }

    MoreFeedbackClickListener(SettingMoreActivity settingMoreActivity, byte b) {
        this(settingMoreActivity);
    }

    public final void onClick(View view) {
        if (!NetWorkManager.getInstance().hasNetwork()) {
            ToastUtils.showToast(this.activity, R.string.ko_network_connect_fail);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this.activity, SettingFeedbackActivity.class);
        this.activity.startActivityWithBlur(intent);
    }
}
