/*
 * Starts an update check from the more-settings screen. Without a network it only shows a toast.
 * With one, it sets isCheckingUpdate before calling checkUpdate, so further clicks are ignored
 * until MoreUpdateCheckCallback clears the flag.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.util.ToastUtils;

final class MoreUpdateClickListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    private MoreUpdateClickListener(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }

    MoreUpdateClickListener(SettingMoreActivity settingMoreActivity, byte b) {
        this(settingMoreActivity);
    }

    public final void onClick(View view) {
        if (!NetWorkManager.getInstance().hasNetwork()) {
            ToastUtils.showToast(this.activity, R.string.ko_network_connect_fail);
        } else if (!this.activity.isCheckingUpdate) {
            // Setting the flag before the call means a click arriving while the check is starting
            // is already blocked.
            this.activity.isCheckingUpdate = true;
            this.activity.checkUpdate();
        }
    }
}
