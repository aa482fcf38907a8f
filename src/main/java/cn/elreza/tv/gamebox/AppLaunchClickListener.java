/*
 * Starts the installed app behind a clicked row of ApkListActivity: the row view's tag is a
 * position in the activity's installedApps list, and the package name found there is started
 * either the normal way or through the hidden-app path.
 */
package cn.elreza.tv.gamebox;

import android.content.pm.ApplicationInfo;
import android.view.View;

import cn.elreza.ko.util.ApkUtils;

final class AppLaunchClickListener implements View.OnClickListener {
    private final ApkListActivity activity;

    AppLaunchClickListener(final ApkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tag must be an Integer set when the row was bound, or this cast throws.
        int pos = (Integer) v.getTag();
        ApplicationInfo info = activity.installedApps.get(pos);
        String packageName = info.packageName;
        // apps without a launcher entry are started through the hidden-app path
        if (activity.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
            ApkUtils.launch(activity, packageName);
        } else {
            ApkUtils.launchHiddenApp(activity, packageName);
        }
    }
}
