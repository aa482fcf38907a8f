/*
 * Listens for plugin broadcasts and keeps the game manager list current. A successful plugin add
 * refreshes the activity's list, and a failed add is only logged. A plugin removal refreshes the
 * list and then uninstalls an APK with the same package if one is installed. Every action is
 * handled only when the package extra is non-empty. The activity is held weakly, so broadcasts
 * after it is gone skip the refresh.
 */
package cn.elreza.tv.gamebox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.elreza.ko.util.ApkUtils;

import java.lang.ref.WeakReference;

final class PluginStateReceiver extends BroadcastReceiver {
    private WeakReference<GameManagerActivity> activityRef;

    public PluginStateReceiver(GameManagerActivity activity) {
        this.activityRef = new WeakReference<GameManagerActivity>(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        GameManagerActivity.logger.dd("onReceive: %s", intent.getAction());
        String packageName = intent.getStringExtra("package");
        if (intent.getAction().equals("cn.elreza.ko.plugin.PLUGIN_ADDED") && !TextUtils.isEmpty(packageName)) {
            GameManagerActivity.logger.dd("Install plugin Success: %s", packageName);
            if (this.activityRef.get() != null) {
                this.activityRef.get().refreshGameList();
            }
        }

        if (intent.getAction().equals("cn.elreza.ko.plugin.PLUGIN_ADDED_FAILED") && !TextUtils.isEmpty(packageName)) {
            GameManagerActivity.logger.ee("Install  plugin Fail: %s", packageName);
        }

        if (intent.getAction().equals("cn.elreza.ko.plugin.PLUGIN_REMOVED") && !TextUtils.isEmpty(packageName)) {
            GameManagerActivity.logger.ii("Uninstall plugin success: %s", packageName);
            if (this.activityRef.get() != null) {
                this.activityRef.get().refreshGameList();
            }

            // uninstallApk runs only when isInstalled reports the package, and this holds even if
            // no activity remains to refresh.
            if (ApkUtils.isInstalled(context, packageName)) {
                GameManagerActivity.logger.ii("start to uninstall apk: %s from system.", packageName);
                ApkUtils.uninstallApk(context, packageName);
            }
        }

    }
}
