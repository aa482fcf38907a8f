/*
 * Central singleton that installs, loads, starts and uninstalls plugins. install and uninstall
 * each run on a new thread and report their outcome only through broadcasts sent to the
 * application context. A plugin counts as installed when its base APK exists in private storage,
 * checked through PluginFileManager, and as loaded when it has an entry in mPluginsMap, which
 * getPluginInitialized fills and deletePlugin empties. applicationOnCreate branches on the current
 * process: in the app's main process it may start an automatic download whose listener calls
 * install, and in any other process it initializes the plugin runtime and records the host package
 * name.
 */
package cn.elreza.ko.plugin.framework.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.elreza.ko.plugin.framework.bean.KOConfig;
import cn.elreza.ko.plugin.framework.bean.PluginInfo;
import cn.elreza.ko.plugin.framework.init.PluginInitializer;
import cn.elreza.ko.plugin.framework.utils.FileUtils;
import cn.elreza.ko.plugin.framework.utils.HostUtils;
import cn.elreza.ko.plugin.framework.utils.PluginTool;
import cn.elreza.ko.plugin.stat.StatReporter;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class PluginsManager {

    /**
     * ADDED and REMOVED broadcasts carry the plugin's package name under "package"; ADDED_FAILED
     * carries KEY_ERROR_CODE, plus "package" whenever the APK could be parsed.
     */
    public static final String ACTION_PLUGIN_ADDED = "cn.elreza.ko.plugin.PLUGIN_ADDED";
    public static final String ACTION_PLUGIN_ADDED_FAILED = "cn.elreza.ko.plugin.PLUGIN_ADDED_FAILED";
    public static final String ACTION_PLUGIN_REMOVED = "cn.elreza.ko.plugin.PLUGIN_REMOVED";
    public static final String KEY_ERROR_CODE = "error_code";
    /**
     * Error codes sent with ADDED_FAILED: 101 missing file, 102 unparsable APK, 103
     * NoSuchAlgorithmException, 104 IOException, 105 any other Exception or Error thrown while
     * installing.
     */
    public static final int RESULT_FILE_NOT_EXIST = 101;
    public static final int RESULT_FILE_INVALID_PACKAGE = 102;
    public static final int RESULT_FILE_MD5_EXCEPTION = 103;
    public static final int RESULT_FILE_IO_EXCEPTION = 104;
    public static final int RESULT_UNKNOWN_EXCEPTION = 105;
    static final String TAG = PluginsManager.class.getSimpleName();
    /**
     * Created on the first getInstance call.
     */
    public static PluginsManager sInstance;
    /**
     * Set only when applicationOnCreate runs in a process other than the main one.
     */
    public Context hostContext;
    public PluginPackageManager packageManager;
    public String pluginPackageName;
    /**
     * Cache of loaded plugins keyed by package name; membership alone is what isPluginLoaded
     * reports.
     */
    private HashMap<String, PluginInfo> mPluginsMap;

    private PluginsManager() {
        mPluginsMap = new HashMap<String, PluginInfo>();
    }

    public static PluginsManager getInstance() {
        if (sInstance == null) {
            sInstance = new PluginsManager();
        }
        return sInstance;
    }

    public void addPlugin() {
    }

    /**
     * Finds the entry for the current process by pid and compares its name with the package name
     * to tell the main process from the others; a null process list makes the method return
     * without doing anything.
     */
    public void applicationOnCreate(Context context) {

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
            if (appProcess.pid == pid) {
                // running in the app's main process
                if (appProcess.processName.equals(context.getPackageName())) {
                    // Auto-download happens only when the config flag is set and the arena
                    // plugin's base APK is absent; the listener then installs it once progress
                    // reaches 100.
                    if (KOConfig.isAutoInstall) {
                        if (!isPluginInstalled(context,
                                PluginTool.getInstance().getArenaPackageName(context))) {
                            HostUtils.downloadPlugin(context, HostUtils.getPluginDownloadPath(context),
                                    HostUtils.getPluginSaveDir(context), "KoMobileArena.apk",
                                    new PluginDownloadListener(this, context.getApplicationContext()));
                        }
                    }
                    StatReporter.reportHostLaunch(context);

                } else {
                    // running in another process of the app
                    hostContext = context.getApplicationContext();
                    // The runtime is initialized before the host package name is written under
                    // "key_host_package" in the "kopluginsdk" preferences, opened in multi-process
                    // mode; commit writes synchronously, and an empty name is not written.
                    PluginInitializer.getInstance().init(hostContext, null);
                    SharedPreferences preferences = context.getSharedPreferences(
                            "kopluginsdk", Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor = preferences.edit();
                    if (!TextUtils.isEmpty(hostContext.getPackageName())) {
                        editor.putString("key_host_package",
                                hostContext.getPackageName());
                        editor.commit();
                    }
                }

                // Stops at the first pid match, so at most one branch runs per call.
                break;
            }
        }

    }

    /**
     * Delete a plugin with given package name.
     *
     * @param pluginPackageName package name of plugin.
     */
    public void deletePlugin(String pluginPackageName) {
        // release runs before the entry is dropped; an unknown package name is a no-op.
        PluginInfo info = mPluginsMap.get(pluginPackageName);
        if (info != null) {
            info.release();
            mPluginsMap.remove(pluginPackageName);
        }
    }

    /**
     * Get the corresponding PluginInfo.
     *
     * @param pluginPackageName package name of plugin.
     * @return PluginInfo of this package name.
     */
    public PluginInfo getPlugin(String pluginPackageName) {
        // Returns only the cached entry without loading anything, so an installed but never loaded
        // plugin gives null.
        return mPluginsMap.get(pluginPackageName);
    }

    /**
     * Get the corresponding PluginInfo which has been initialized.
     *
     * @param context           Host context
     * @param pluginPackageName package name of plugin.
     * @return PluginInfo of this package name, or null if the plugin is not installed or failed to load.
     */
    public PluginInfo getPluginInitialized(Context context, String pluginPackageName) {
        PluginInfo info = mPluginsMap.get(pluginPackageName);
        // Null only when nothing is cached and no base APK is on disk; a cached entry is reloaded
        // even if its files were deleted.
        if (info == null && !isPluginInstalled(context, pluginPackageName)) {
            return null;
        }
        if (info == null) {
            info = new PluginInfo();
            mPluginsMap.put(pluginPackageName, info);
        }
        try {
            // loadPlugin runs on every call, including when an entry was already cached, and the
            // same info object is returned.
            PluginTool.getInstance().loadPlugin(context, info, pluginPackageName);
            return info;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        // A plugin that failed to load is not kept, so it is not reported loaded and the next call loads it again.
        mPluginsMap.remove(pluginPackageName);
        return null;
    }


    /**
     * Install a plugin.
     *
     * @param context:    Host Context
     * @param pluginPath: Plugin apk path
     */
    public void install(final Context context, final String pluginPath) {
        // install plugin, async
        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                new StringBuilder("Start to install ").append(pluginPath);
                // Checks run in order: file exists, APK parses, installPlugin succeeds; the first
                // failure sends ADDED_FAILED with its own code and nothing after it runs.
                if (!FileUtils.getInstance().exists(pluginPath)) {
                    Intent broadcast = new Intent(ACTION_PLUGIN_ADDED_FAILED);
                    broadcast.putExtra(KEY_ERROR_CODE, RESULT_FILE_NOT_EXIST);
                    context.getApplicationContext().sendBroadcast(broadcast);
                } else {
                    // The package name parsed here, not the file path, decides where installPlugin
                    // stores the plugin and what the broadcasts report.
                    PackageInfo packageInfo = PluginTool.getInstance().getPackageInfo(context, pluginPath, PackageManager.GET_ACTIVITIES);
                    if (packageInfo == null) {
                        // Invalid apk file
                        Intent broadcast = new Intent(ACTION_PLUGIN_ADDED_FAILED);
                        broadcast.putExtra(KEY_ERROR_CODE, RESULT_FILE_INVALID_PACKAGE);
                        context.getApplicationContext().sendBroadcast(broadcast);
                    } else {
                        try {
                            PluginTool.getInstance().installPlugin(context, pluginPath, packageInfo.packageName);

                            // inform host
                            Intent broadcast = new Intent(ACTION_PLUGIN_ADDED);
                            broadcast.putExtra("package", packageInfo.packageName);
                            context.getApplicationContext().sendBroadcast(broadcast);
                            new StringBuilder("Plugin ").append(pluginPath).append("installed.");
                        } catch (NoSuchAlgorithmException e) {
                            // md5 exception
                            Intent broadcast = new Intent(ACTION_PLUGIN_ADDED_FAILED);
                            broadcast.putExtra("package", packageInfo.packageName);
                            broadcast.putExtra(KEY_ERROR_CODE, RESULT_FILE_MD5_EXCEPTION);
                            context.getApplicationContext().sendBroadcast(broadcast);
                            e.printStackTrace();
                        } catch (IOException e) {
                            Intent broadcast = new Intent(ACTION_PLUGIN_ADDED_FAILED);
                            broadcast.putExtra("package", packageInfo.packageName);
                            broadcast.putExtra(KEY_ERROR_CODE, RESULT_FILE_IO_EXCEPTION);
                            context.getApplicationContext().sendBroadcast(broadcast);
                            e.printStackTrace();
                        } catch (Exception e) {
                            Intent broadcast = new Intent(ACTION_PLUGIN_ADDED_FAILED);
                            broadcast.putExtra("package", packageInfo.packageName);
                            broadcast.putExtra(KEY_ERROR_CODE, RESULT_UNKNOWN_EXCEPTION);
                            context.getApplicationContext().sendBroadcast(broadcast);
                            e.printStackTrace();
                        } catch (Error e) {
                            // Catching Error too means even errors thrown during installation are
                            // reported as code 105 instead of escaping the thread.
                            Intent broadcast = new Intent(ACTION_PLUGIN_ADDED_FAILED);
                            broadcast.putExtra("package", packageInfo.packageName);
                            broadcast.putExtra(KEY_ERROR_CODE, RESULT_UNKNOWN_EXCEPTION);
                            context.getApplicationContext().sendBroadcast(broadcast);
                            e.printStackTrace();
                        } finally {
                            // Runs after success or any caught failure, so an install event is
                            // reported for every APK that parsed, whatever the outcome.
                            if (packageInfo != null)
                                StatReporter.reportPluginLaunch(context, "plugin_install", packageInfo);
                        }
                    }
                }
            }
        });
        // Returns at once; callers learn the outcome only from the broadcasts.
        task.start();
    }

    /**
     * Check if a plugin has been installed(exists) in host's inner storage.
     *
     * @param context           Host context
     * @param pluginPackageName package name of plugin
     * @return true if the plugin is installed.
     */
    public boolean isPluginInstalled(Context context, String pluginPackageName) {
        // Only the existence of base-1.apk is checked, not the md5 or signatures files.
        return PluginFileManager.getInstance().isBaseApkPresent(context,
                pluginPackageName);
    }

    /**
     * Check if the plugin has been loaded in memory. Usually, you can use this method to check if the plugin has been initialized.
     *
     * @param pluginPackageName package name of plugin
     * @return true if the plugin has been loaded in memory.
     */
    public boolean isPluginLoaded(String pluginPackageName) {
        // True after a successful getPluginInitialized and until deletePlugin, or until a later
        // failed load removes the entry.
        return mPluginsMap.containsKey(pluginPackageName);
    }


    public void startPlugin(Context context, String pluginPackageName, Bundle bundle) {
        // An uninstalled plugin is only logged; nothing is started and no event is reported.
        if (isPluginInstalled(context, pluginPackageName)) {
            String pluginPath = PluginFileManager.getInstance().getBaseApkFile(context,
                    pluginPackageName).getPath();
            PackageInfo packageInfo = PluginTool.getInstance().getPackageInfo(context,
                    pluginPath, 1);
            if (packageInfo != null) {
                // This PluginInfo holds just the package info and is never put into mPluginsMap,
                // so starting a plugin does not mark it as loaded.
                PluginInfo info = new PluginInfo();
                info.packageInfo = packageInfo;
                Intent intent = PluginTool.getInstance().resetStartActivity(context,
                        null, info, "");
                if (bundle != null) {
                    // Caller extras are merged into the launch intent before it is started.
                    intent.putExtras(bundle);
                }
                context.startActivity(intent);
                StatReporter.reportPluginLaunch(context, "plugin_launch", info.packageInfo);
            }
        } else {
            Log.e(TAG, "Plugin " + pluginPackageName + " is uninstalled.");
        }
    }

    /**
     * Uninstall a plugin.
     *
     * @param context           Calling context.
     * @param pluginPackageName Plugin package name
     */
    public void uninstall(final Context context, final String pluginPackageName) {
        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                new StringBuilder("Start to uninstall ").append(pluginPackageName);
                // report uninstall
                String pluginPath = PluginFileManager.getInstance().getBaseApkFile(context,
                        pluginPackageName).getPath();
                // Package info is read before the files are deleted below, since the APK it parses
                // is removed with the plugin directory.
                PackageInfo packageInfo = PluginTool.getInstance().getPackageInfo(context, pluginPath, PackageManager.GET_ACTIVITIES);
                if (packageInfo != null)
                    StatReporter.reportPluginLaunch(context, "plugin_uninstall", packageInfo);
                // delete datas
                getInstance().deletePlugin(pluginPackageName);
                // delete plugin files from inner storage.
                FileUtils.getInstance().deleteRecursively(
                        PluginFileManager.getInstance().getPluginFile(context, pluginPackageName));
                // inform listeners
                Intent broadcast = new Intent(ACTION_PLUGIN_REMOVED);
                // REMOVED is sent even when no files or cache entry existed for this package.
                broadcast.putExtra("package", pluginPackageName);
                context.getApplicationContext().sendBroadcast(broadcast);
            }
        });
        task.start();
    }

}
