/*
 * Installs and loads plugin APKs for a host app and builds the intents that route plugin
 * components to host proxy classes. installPlugin does nothing when the stored MD5 matches;
 * otherwise it clears the old install, extracts native libraries, saves the first signature and
 * the MD5, and copies the APK to the base path. loadPlugin then fills whatever is missing in a
 * PluginInfo in order: package info, DexClassLoader, AssetManager with manifest-parsed implicit
 * actions, Resources, theme and package manager. initPluginApplication creates and attaches the
 * plugin Application, and resetStartActivity and resetStartService map a start request to a proxy
 * intent whose action carries "package/class".
 */
package cn.elreza.ko.plugin.framework.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;

import cn.elreza.ko.plugin.dex.PluginDexInstaller;
import cn.elreza.ko.plugin.framework.PluginContextWrapper;
import cn.elreza.ko.plugin.framework.PluginContextWrapper2;
import cn.elreza.ko.plugin.framework.ProxyActivity;
import cn.elreza.ko.plugin.framework.ProxyActivityExt;
import cn.elreza.ko.plugin.framework.ProxyBroadcastReceiver;
import cn.elreza.ko.plugin.framework.TranslucentProxyActivity;
import cn.elreza.ko.plugin.framework.bean.ImplicitAction;
import cn.elreza.ko.plugin.framework.bean.PluginInfo;
import cn.elreza.ko.plugin.framework.manager.PluginFileManager;
import cn.elreza.ko.plugin.framework.manager.PluginPackageManager;
import cn.elreza.ko.plugin.framework.manager.PluginsManager;
import cn.elreza.ko.plugin.framework.service.ProxyService;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class PluginTool {

    private static final String TAG = PluginTool.class.getSimpleName();

    /**
     * Filled once per instance by getArenaPackageName from host meta-data and reused afterwards.
     */
    private String arenaPackageName;

    private AssetManager getAssetManager() throws IllegalAccessException, InstantiationException {

        // Reflective no-arg creation gives an empty AssetManager that initImplicitActions later
        // points at the plugin APK through addAssetPath.
        return AssetManager.class.newInstance();
    }

    private DexClassLoader getClassLoader(Context hostContex, String pluginKeyName, String dex) {
        String libDir = PluginFileManager.getInstance().getLibDir(hostContex, pluginKeyName);
        String pluginRootDir = PluginFileManager.getInstance().getPluginRootDir(hostContex, pluginKeyName);
        ApplicationInfo hostInfo = hostContex.getApplicationInfo();
        // Preinstalled system hosts use the host's own native library directory; otherwise the
        // per-plugin directory is created so the loader can find libraries extracted there.
        if ((hostInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) { // 系统应用，即系统预置的应用
            libDir = hostInfo.nativeLibraryDir;
        } else {
            File libFile = new File(libDir);
            if (!libFile.exists()) {
                libFile.mkdirs();
            }
        }

        // The parent is the host loader's parent, so host app classes are not visible to plugin
        // code; optimized dex output goes to the plugin root directory.
        return new DexClassLoader(dex, pluginRootDir, libDir, hostContex.getClassLoader().getParent());
    }

    public String createPluginInfoAction(String pkg, String clzName) {
        // e.g. "com.a.b" and "com.a.b.Main" give "com.a.b/com.a.b.Main", with File.separator as
        // the joiner.
        return new StringBuilder(pkg).append(File.separator).append(clzName).toString();
    }

    /**
     * createPluginInfoAction 的逆操作：取第一个分隔符之前的包名
     */
    public String getPluginPackageNameFromAction(String action) {
        int index = action.indexOf(File.separator);
        // e.g. "com.a.b/com.a.b.Main" gives "com.a.b"; a string without the separator is returned
        // whole.
        return index < 0 ? action : action.substring(0, index);
    }

    /**
     * createPluginInfoAction 的逆操作：取第一个分隔符之后的类名
     */
    public String getPluginClassFromAction(String action) {
        int index = action.indexOf(File.separator);
        // Without a separator the class part is the empty string.
        return index < 0 ? "" : action.substring(index + 1);
    }

    public ActivityInfo getActivityInfo(PackageInfo packageInfo,String activityName){
        // Linear scan by exact name, returning null when no activity matches;
        // packageInfo.activities is filled only when the info was read with GET_ACTIVITIES.
        for (ActivityInfo info : packageInfo.activities) {
            if (info.name.equals(activityName)) {
                return info;
            }
        }
        return null;
    }

    public String getArenaPackageName(Context hostContext) {
        // One specific KO_CHANNEL host meta-data value selects the alternative arena package; any
        // other or missing value selects the default.
        if (TextUtils.isEmpty(arenaPackageName)) {
            String leshiName = HostUtils.getHostMetaData(hostContext, "KO_CHANNEL");
            if ("LeShi".equals(leshiName)) {
                arenaPackageName = "cn.elreza.ko.mobile.arena.leshi";
            } else {
                arenaPackageName = "cn.elreza.ko.mobile.arena";
            }
        }
        return arenaPackageName;
    }

    public PackageInfo getPackageInfo(Context hostContext, String filePath, int flags) {
        PackageManager manager = hostContext.getPackageManager();
        PackageInfo packageInfo = manager.getPackageArchiveInfo(filePath, flags);
        if (packageInfo != null) {
            // Points sourceDir and publicSourceDir at the archive so resource loading through this
            // ApplicationInfo reads the plugin APK.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                packageInfo.applicationInfo.sourceDir = filePath;
                packageInfo.applicationInfo.publicSourceDir = filePath;
            }
        }
        return packageInfo;
    }

    private Signature[] getPackageSignatures(Context hostContext, String pluginKeyName) throws IOException {
        Signature[] signatures = null;
        File signaturesFile = PluginFileManager.getInstance().getSignaturesFile(hostContext, pluginKeyName);
        // Returns null when no signatures file exists; otherwise one Signature built from the char
        // string installPlugin saved with toCharsString.
        if (signaturesFile != null && signaturesFile.exists()) {
            String signaturesStr = FileUtils.getInstance().readFile(signaturesFile);
            signatures = new Signature[]{new Signature(signaturesStr.trim())};
        }

        return signatures;
    }

    private Resources getResources(Context hostContex, AssetManager assetManager) {
        // Uses the host's display metrics and configuration so plugin resources resolve for the
        // same screen density and locale as the host.
        Resources resources = new Resources(
                assetManager,
                hostContex.getResources().getDisplayMetrics(),
                hostContex.getResources().getConfiguration());
        return resources;
    }

    private void initImplicitActions(Context hostContex, PluginInfo plugin, String dex) throws IOException, XmlPullParserException {
        Reflector listener = Reflector.wrap(plugin.assetManager);
        // addAssetPath is invoked reflectively; its int cookie identifies the added APK, and 0
        // means it was not added, in which case no actions are parsed.
        Reflector addAssetPathResult = listener.callMethod("addAssetPath", dex);
        int cookie = (Integer) addAssetPathResult.getTarget();
        if (cookie != 0) {
            // Cleared first so loading again does not duplicate entries.
            plugin.implicitActions.clear();
            XmlResourceParser xmlParser = plugin.assetManager.openXmlResourceParser(cookie, "AndroidManifest.xml");
            try {
            int eventType = xmlParser.next();

            // name holds the last activity, service or receiver seen, and actions collects action
            // names until that component's end tag; the pairing relies on actions nesting inside
            // their component in document order.
            String name = "";
            ArrayList<String> actions = new ArrayList<String>();
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                String tagName = "";
                switch (eventType) {
                    case XmlResourceParser.START_DOCUMENT:
                        break;
                    case XmlResourceParser.START_TAG:
                        tagName = xmlParser.getName();
                        if (tagName.equals("activity")) {
                            for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                // Matching uses contains, so the first attribute whose name
                                // includes "name" is taken; a relative name such as ".Main" is
                                // prefixed with the plugin package, giving "com.a.b.Main".
                                if (attributeName.contains("name")) {
                                    name = xmlParser.getAttributeValue(i);
                                    if (name.startsWith(".")) {
                                        name = plugin.packageInfo.packageName + name;
                                    }
                                    break;
                                }
                            }
                        }
                        if (tagName.equals("service")) {
                            for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                if (attributeName.contains("name")) {
                                    name = xmlParser.getAttributeValue(i);
                                    if (name.startsWith(".")) {
                                        name = plugin.packageInfo.packageName + name;
                                    }
                                    break;
                                }
                            }
                        }
                        if (tagName.equals("receiver")) {
                            for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                if (attributeName.contains("name")) {
                                    name = xmlParser.getAttributeValue(i);
                                    if (name.startsWith(".")) {
                                        name = plugin.packageInfo.packageName + name;
                                    }
                                    break;
                                }
                            }
                        }
                        if (tagName.equals("action")) {
                            for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                if (attributeName.contains("name")) {
                                    String action = xmlParser.getAttributeValue(i);
                                    actions.add(action);
                                    break;
                                }
                            }
                        }
                        break;
                    case XmlResourceParser.END_TAG:
                        tagName = xmlParser.getName();
                        // Activities and services with at least one action become ImplicitAction
                        // entries; actions are cleared after each component so they do not carry
                        // over to the next one.
                        if ((tagName.equals("activity") || tagName.equals("service"))) {
                            if (actions.size() != 0) {
                                ImplicitAction implicitAction = new ImplicitAction();
                                implicitAction.componentName = name;
                                implicitAction.actions.addAll(actions);
                                plugin.implicitActions.add(implicitAction);
                                actions.clear();
                            }
                        }
                        if (tagName.equals("receiver")) {
                            if (actions.size() != 0) {
                                // Receivers with actions are registered with the proxy receiver
                                // instead, using the PluginsManager host context rather than this
                                // method's context argument.
                                ProxyBroadcastReceiver.getInstance().registerPluginReceiver(PluginsManager.getInstance().hostContext, plugin.packageInfo.packageName, name, actions);
                                actions.clear();
                            }
                        }
                        break;
                    case XmlResourceParser.TEXT:
                        break;
                }
                eventType = xmlParser.next();
            }
            } finally {
                xmlParser.close();
            }
        }
    }

    /**
     * 初始化 Application
     */
    public void initPluginApplication(Context application, PluginInfo info) throws ClassNotFoundException, IllegalAccessException, InstantiationException {

        Application app = null;
        // The plugin's declared Application class is loaded through the plugin class loader; with
        // none declared, a plain Application is used.
        if (!TextUtils.isEmpty(info.packageInfo.applicationInfo.className)) {
            app = (Application) info.classLoader.loadClass(info.packageInfo.applicationInfo.className).newInstance();
            new StringBuilder("Plugin application class is ").append(info.packageInfo.applicationInfo.className);
        }

        if (app == null) {
            app = new Application();
        }

        PluginContextWrapper contextWrapper;
        // The arena package and one fixed package prefix get PluginContextWrapper; every other
        // plugin gets PluginContextWrapper2.
        if (info.packageInfo.packageName.equals(getArenaPackageName(application)) || info.packageInfo.packageName.startsWith("com.cx.huanjisdk")) {
            contextWrapper = new PluginContextWrapper();
        } else {
            contextWrapper = new PluginContextWrapper2();
        }
        contextWrapper.setContext(application.getApplicationContext());
        contextWrapper.setPlugin(info);
        // attachBaseContext is protected, hence the reflective call; it must run before onCreate
        // so the plugin Application has its context.
        Reflector.wrap(app).callMethod("attachBaseContext", contextWrapper);
        info.application = null;
        // 替换mLoadedApk
        Reflector.wrap(app).setField("mLoadedApk", Reflector.wrap(application.getApplicationContext()).getFieldValue("mLoadedApk"));
        info.contextWrapper = contextWrapper;
        // info.application is set only after attachment, then onCreate runs last.
        info.application = app;
        info.application.onCreate();
    }

    private void initPluginSecondaryDexFile(Context candidateApplication, PluginInfo candidate) {
        PluginDexInstaller.install(candidateApplication, candidate);
    }

    public void installPlugin(Context hostContext, String path, String pluginKeyName) throws IOException, NoSuchAlgorithmException {
        File newFile = new File(path);
        File md5File = PluginFileManager.getInstance().getMd5File(hostContext, pluginKeyName);
        // When the stored MD5 equals the new file's MD5 the plugin is already installed and
        // nothing is redone.
        if (md5File != null && md5File.exists()) {
            String oldMd5 = FileUtils.getInstance().readFile(md5File);
            boolean equals = FileUtils.getInstance().isMd5Equal(oldMd5, newFile);
            if (equals) {
                return;
            }
        }

        // 如果原已经有安装过不一样的插件，先删除原安装的
        FileUtils.getInstance().deleteRecursively(PluginFileManager.getInstance().getPluginFile(hostContext, pluginKeyName));

        // Libraries are extracted into the per-plugin lib directory that getClassLoader and
        // loadPlugin later use as the native library path.
        String libPath = PluginFileManager.getInstance().getLibDir(hostContext, pluginKeyName);
        // 解压 lib
        NativeLibExtractor.extractNativeLibs(newFile.getPath(), libPath);
        // 解压签名文件
        PackageInfo packageInfo = getPackageInfo(hostContext, newFile.getPath(), PackageManager.GET_SIGNATURES);
        File signaturesFile = PluginFileManager.getInstance().getSignaturesFile(hostContext, pluginKeyName);
        // Only the first signature is saved, as its char string, for getPackageSignatures to read
        // back when loading.
        FileUtils.getInstance().writeBytes(packageInfo.signatures[0].toCharsString().getBytes(), signaturesFile);

        // 更新 md5
        FileUtils.getInstance().writeBytes(FileUtils.getInstance().md5(newFile).getBytes(), md5File);

        // The base APK copy is what loadPlugin checks for and loads from.
        File baseApkFile = PluginFileManager.getInstance().getBaseApkFile(hostContext, pluginKeyName);
        FileUtils.getInstance().copyFile(newFile, baseApkFile);

        // The class loader is created for its work on the plugin root directory at install time
        // and is not kept.
        getClassLoader(hostContext, pluginKeyName, baseApkFile.getPath());
    }

    public boolean isThemeTranslucent(Resources resource, int theme) {
        boolean isTranslucent = false;
        if (resource != null) {
            Resources.Theme apptheme = resource.newTheme();
            apptheme.applyStyle(theme, true);
            // Applies the style to a fresh theme and reads android:windowIsTranslucent, defaulting
            // to false, also when resource is null.
            TypedArray attributeArray = apptheme.obtainStyledAttributes(new int[]{
                    android.R.attr.windowIsTranslucent
            });
            isTranslucent = attributeArray.getBoolean(0, false);
            attributeArray.recycle();
        }
        return isTranslucent;
    }

    public boolean loadPlugin(Context hostContext, PluginInfo plugin, String pluginKeyName) throws IOException, IllegalAccessException, InstantiationException, XmlPullParserException {

        String basePluginFilePath = PluginFileManager.getInstance().getBaseApkFile(hostContext, pluginKeyName).getPath();
        // Returns false before touching PluginInfo when no installed base APK exists.
        if (!FileUtils.getInstance().exists(basePluginFilePath)) {
            return false;
        }
        // Each part is built only while still null, so repeated calls reuse cached parts; the
        // order matters because manifest parsing needs packageInfo.packageName and resources need
        // the populated asset manager.
        if (plugin.packageInfo == null) {
            plugin.packageInfo = getPackageInfo(hostContext, basePluginFilePath, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_META_DATA);
            plugin.packageInfo.signatures = getPackageSignatures(hostContext, pluginKeyName);
            //必须设置 applicationinfo nativeLibraryDir 设置
            plugin.packageInfo.applicationInfo.nativeLibraryDir = PluginFileManager.getInstance().getLibDir(hostContext, pluginKeyName);
        }
        if (plugin.classLoader == null) {
            plugin.classLoader = getClassLoader(hostContext, pluginKeyName, basePluginFilePath);
        }
        if (plugin.assetManager == null) {
            plugin.assetManager = getAssetManager();
            initImplicitActions(hostContext, plugin, basePluginFilePath);
        }

        if (plugin.resources == null) {
            plugin.resources = getResources(hostContext, plugin.assetManager);

        }

        if (plugin.theme == null) {
            plugin.theme = plugin.resources.newTheme();
            // Applies the plugin's application-level theme on top of the plugin resources.
            plugin.theme.applyStyle(plugin.packageInfo.applicationInfo.theme, true);
        }

        if (plugin.packageManager == null) {
            plugin.packageManager = new PluginPackageManager(hostContext.getPackageManager());
        }

        return true;
    }

    public Intent resetStartActivity(Context hostContext, Intent in, PluginInfo plugin, String clzName) {

        Intent intent = new Intent();
        // The arena package and the fixed-prefix plugins go to ProxyActivity, or
        // TranslucentProxyActivity when the activity theme sets windowIsTranslucent; other plugins
        // go to ProxyActivityExt. An empty class name means the first declared activity.
        if (plugin.packageInfo.packageName.equals(getArenaPackageName(hostContext))
                || plugin.packageInfo.packageName.startsWith("com.cx.huanjisdk")) {
            intent.setClass(hostContext, ProxyActivity.class);

            if (TextUtils.isEmpty(clzName)) {
                clzName = plugin.packageInfo.activities[0].name;
            }

            ActivityInfo activityInfo = getActivityInfo(plugin.packageInfo, clzName);

            // 判断是否activity需要以dialog的方式显示
            if (activityInfo.theme != 0) {
                if (isThemeTranslucent(plugin.resources, activityInfo.theme)) {
                    intent.setClass(PluginsManager.getInstance().hostContext, TranslucentProxyActivity.class);
                }
            }
        } else {
            intent.setClass(hostContext, ProxyActivityExt.class);
            if (TextUtils.isEmpty(clzName)) {
                clzName = plugin.packageInfo.activities[0].name;
            }
        }
        if (in != null && (in.getExtras() != null)) {
            intent.putExtras(in.getExtras());
        }
        // The target travels as the action, e.g. "com.a.b/com.a.b.Main", which
        // getPluginPackageNameFromAction and getPluginClassFromAction split back apart.
        intent.setAction(createPluginInfoAction(plugin.packageInfo.packageName, clzName));
        return intent;
    }

    public Intent resetStartHostPayActivity(Context hostContext, Intent in) {
        Intent intent = new Intent();
        // Routes to a fixed activity class in the host package, keeping only the extras of the
        // incoming intent.
        intent.setClassName(hostContext.getPackageName(), "com.calvilio.pay.ui.CalviLioPayActivity");
        if (in.getExtras() != null) {
            intent.putExtras(in.getExtras());
        }
        return intent;
    }

    public Intent resetStartService(Context hostContext, Intent in, PluginInfo plugin, String serviceClzName) {

        Intent intent = new Intent();
        // Every plugin service start is routed to the host's ProxyService.
        intent.setClass(hostContext, ProxyService.class);

        return intent;
    }

    private static PluginTool sInstance;

    /**
     * Created on first call; later calls return the same instance, so the cached arena package
     * name is shared.
     */
    public static PluginTool getInstance() {
        if (sInstance == null) {
            sInstance = new PluginTool();
        }
        return sInstance;
    }
}
