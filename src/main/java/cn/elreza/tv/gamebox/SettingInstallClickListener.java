/*
 * Installs the update already cached for this app when the install button is clicked. It reads the
 * cached UpdateInfo for the application's app id from UpdateChecker and passes its local path to
 * ApkUtils.
 */
package cn.elreza.tv.gamebox;

import android.text.TextUtils;
import android.view.View;

import cn.elreza.ko.support.update.UpdateChecker;
import cn.elreza.ko.support.update.UpdateInfo;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.util.ApkUtils;

/**
 * <p/>
 * 安装按钮监听器
 */
final class SettingInstallClickListener implements View.OnClickListener {
    final SettingUpdateActivity activity;

    /* synthetic */SettingInstallClickListener(SettingUpdateActivity activity, byte b) {
        this(activity);
    }

    SettingInstallClickListener(SettingUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingUpdateActivity activity = this.activity;
        UpdateInfo updateInfo =
                UpdateChecker.getInstance().getCachedUpdate(activity, KoCoreApplicationImpl.getInstance().getAppId());
        // TextUtils.isEmpty covers both null and "", so a missing local path means there is no
        // file to install and the click is ignored.
        if (!TextUtils.isEmpty(updateInfo.localPath)) {
            //安装新版本app
            ApkUtils.install(activity, updateInfo.localPath);
        }
    }
}
