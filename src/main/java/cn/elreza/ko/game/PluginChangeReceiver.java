/*
 * Turns the app's own plugin broadcasts, which carry the package in a "package" extra, into
 * package status changes on the KoGameManager singleton. Added maps to 4, failed add maps to 2 and
 * removed maps to -1. A broadcast with an empty package changes nothing.
 */
package cn.elreza.ko.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 监听插件安装和卸载广播
 */
public final class PluginChangeReceiver extends BroadcastReceiver {

    /**
     * The receiver keeps no state and reaches the manager through its singleton on each broadcast.
     */
    PluginChangeReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        KoGameManager.logger.dd("onReceive: %s", intent.getAction());

        String packageName = intent.getStringExtra("package");
        // The three checks are independent, but the action strings differ, so at most one matches
        // a given broadcast.
        if (intent.getAction().equals("cn.elreza.ko.plugin.PLUGIN_ADDED") && !TextUtils.isEmpty(packageName)) {
            KoGameManager.logger.dd("Install Success: %s", packageName);
            KoGameManager.onPackageStatusChanged(KoGameManager.getInstance(), packageName, 4);
        }

        if (intent.getAction().equals("cn.elreza.ko.plugin.PLUGIN_ADDED_FAILED") && !TextUtils.isEmpty(packageName)) {
            KoGameManager.logger.ee("Install Fail: %s", packageName);
            KoGameManager.onPackageStatusChanged(KoGameManager.getInstance(), packageName, 2);
        }

        if (intent.getAction().equals("cn.elreza.ko.plugin.PLUGIN_REMOVED") && !TextUtils.isEmpty(packageName)) {
            KoGameManager.logger.ee("Uninstall success: %s", packageName);
            KoGameManager.onPackageStatusChanged(KoGameManager.getInstance(), packageName, -1);
        }
    }
}
