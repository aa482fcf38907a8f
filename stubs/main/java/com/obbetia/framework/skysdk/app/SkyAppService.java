package com.obbetia.framework.skysdk.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the TV system SDK's app service (the TV system can't be had): only the listener
 * types its package-observer callbacks report to, and the install location lookup they use.
 */
public class SkyAppService {
    public static final int LOCATION_INTERNAL = 1;
    public static final int LOCATION_EXTERNAL = 2;

    private final Context context;

    public SkyAppService(Context context) {
        this.context = context;
    }

    /** Where a package is installed: LOCATION_INTERNAL, LOCATION_EXTERNAL, or -1 when it is not installed. */
    public int getPackageInstalledLocation(String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0 ? LOCATION_EXTERNAL : LOCATION_INTERNAL;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public interface PackageSizeListener {
        void onPackageSize(String packageName, long size);

        void onPackageDataSize(String packageName, long size);

        void onPackageCachedSize(String packageName, long size);
    }

    public interface PackageDataClearListener {
        void onDeleteCacheComplete(String packageName, boolean succeeded, String error);
    }

    public interface PageMoveListener {
        void onPackageMoved(String packageName, int location);
    }
}
