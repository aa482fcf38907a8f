package cn.elreza.ko.plugin.framework.manager;

import android.content.Context;

import java.io.File;

/**
 * Process plugins' file, including apk and related libs.
 */
public class PluginFileManager {

    private static final String TAG = PluginFileManager.class.getSimpleName();

    private static PluginFileManager instance;

    private PluginFileManager() {
    }

    public static PluginFileManager getInstance() {
        if (instance == null) {
            instance = new PluginFileManager();
        }
        return instance;
    }

    /**
     * Get plugin directory.
     *
     * @param context calling context
     * @return the app's private "plugin" dir
     */
    private File getPluginDir(Context context) {
        File file = context.getDir("plugin", Context.MODE_PRIVATE);
        file = new File(file.getPath());
        file.mkdir();
        return file;
    }

    /**
     * Get the dir of the plugin.
     * Path: {plugin dir}/{package}/
     *
     * @param context           calling context
     * @param pluginPackageName package name of the target plugin
     * @return Plugin file object
     */
    public File getPluginFile(Context context, String pluginPackageName) {
        File pluginDir = getPluginDir(context);
        if (pluginDir != null && pluginDir.exists()) {
            return new File(pluginDir, pluginPackageName);
        }
        return null;
    }

    /**
     * Get the md5 file of the plugin.
     * Path: {plugin dir}/{package}/info/md5
     *
     * @param context           calling context
     * @param pluginPackageName package name of the target plugin
     * @return Md5 file object
     */
    public File getMd5File(Context context, String pluginPackageName) {
        File pluginFile = getPluginFile(context, pluginPackageName);
        if (pluginFile != null) {
            pluginFile.mkdir();
            File infoPath = new File(pluginFile, "info");
            infoPath.mkdir();
            File md5File = new File(infoPath, "md5");
            return md5File;
        } else {
            return null;
        }
    }

    /**
     * Get the signatures file of the plugin.
     * Path: {plugin dir}/{package}/info/signatures
     *
     * @param context           calling context
     * @param pluginPackageName package name of the target plugin
     * @return Signature file object
     */
    public File getSignaturesFile(Context context, String pluginPackageName) {
        File pluginFile = getPluginFile(context, pluginPackageName);
        if (pluginFile != null) {
            pluginFile.mkdir();
            File infoPath = new File(pluginFile, "info");
            infoPath.mkdir();
            File signaturesFile = new File(infoPath, "signatures");
            return signaturesFile;
        } else {
            return null;
        }
    }

    /**
     * Get the base apk file of the plugin.
     * Path: {plugin dir}/{package}/base-1.apk
     *
     * @param context           calling context
     * @param pluginPackageName package name of the target plugin
     * @return Base apk of the plugin
     */
    public File getBaseApkFile(Context context, String pluginPackageName) {
        File file = getPluginFile(context, pluginPackageName);
        if (file != null) {
            file.mkdir();
            return new File(file, "base-1.apk");
        } else {
            return null;
        }
    }

    /**
     * Get the dir of the so libs of the plugin.
     * Path: {plugin dir}/{package}/lib
     *
     * @param context           calling context
     * @param pluginPackageName package name of the target plugin
     * @return Lib dir of the plugin
     */
    public String getLibDir(Context context, String pluginPackageName) {
        StringBuilder builder = new StringBuilder();
        builder.append(context.getDir("plugin", Context.MODE_PRIVATE).getAbsolutePath());
        builder.append(File.separator).append(pluginPackageName).append(File.separator).append("lib");
        return builder.toString();
    }

    /**
     * Get root dir of the plugin.
     *
     * @param context           calling context
     * @param pluginPackageName package name of the target plugin
     * @return Plugin root dir
     */
    public String getPluginRootDir(Context context, String pluginPackageName) {
        StringBuilder builder = new StringBuilder();
        builder.append(context.getDir("plugin", Context.MODE_PRIVATE).getAbsolutePath());
        builder.append(File.separator).append(pluginPackageName);
        return builder.toString();
    }

    /**
     * Check if the base apk is present.
     *
     * @param context           calling context
     * @param pluginPackageName package name of the target plugin
     * @return True if plugin is in file system
     */
    public boolean isBaseApkPresent(Context context, String pluginPackageName) {
        File file = getPluginFile(context, pluginPackageName);
        if (file != null && file.exists()) {
            file = new File(file, "base-1.apk");
            return file.exists();
        } else {
            return false;
        }
    }
}
