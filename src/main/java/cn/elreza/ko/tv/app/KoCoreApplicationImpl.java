/*
 * Application core for the TV game box, run in the main process and in other processes. The
 * bootstrap calls initComponents first: it configures requests, storage, the game library,
 * downloads and the resource root, and posts a silent update check. onInitialized then adds
 * reporting, the gamepad SDK, image cache eviction, broadcast receivers, server configs and
 * account setup, and sets ready as its last step. The gamepad SDK calls back through the binder
 * stub to list games and launch them. onCleanup and exit both undo the registrations, so teardown
 * has to cope with a receiver that is already gone.
 */
package cn.elreza.ko.tv.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;

import cn.elreza.emulator.AudioHelper;
import cn.elreza.emulator.setup.ResourceInstaller;
import cn.elreza.gamepad.ConfigBuilder;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.server.MGameSummary;
import cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl;
import cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl$Stub;
import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.ExitCallback;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.crash.CrashHandler;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameListResponse;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.NetRequestCacheManager;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.plugin.framework.manager.PluginsManager;
import cn.elreza.ko.report.ReportData;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.resource.SystemDialogMonitor;
import cn.elreza.ko.support.update.UpdateChecker;
import cn.elreza.ko.support.update.UpdateInfo;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.animation.DeviceConfig;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.data.StorageManager;
import cn.elreza.ko.tv.receivers.PspQuitResponseReceiver;
import cn.elreza.ko.util.ApkUtils;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.FileSystemBasicUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.util.VersionUtils;
import cn.elreza.tv.gamebox.SettingUpdateActivity;

import com.calvilio.engine.sdk.CalviLioEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * TV core 应用
 */
public abstract class KoCoreApplicationImpl extends AppBootstrap {

    static final Logger logger = Logger.getLogger(KoCoreApplicationImpl.class, true);

    /**
     * The channel is read from the app only when it runs as a plugin; a standalone install always
     * reports "Default". Login type is 1 for every channel except one specific plugin channel,
     * which gets 2. The account manager receives the same 14 that KORequest.config receives.
     */
    public static void initBnet(ServerConfigsManager.ServerConfig sc, Context ctx) {
        String channel = AppUtils.getKOChannel(ctx);
        if (!AppUtils.isAsPlugin(ctx)) {
            channel = "Default";
        }
        int loginType = 1;
        if ("BaiduPlugin".equals(channel)) {
            loginType = 2;
        }
        logger.d("config.userServer:" + sc.userServer);
        BnetUserManager.getInstance().init(ctx, sc.userServer, loginType, channel, 14, -1);
    }

    /**
     * Asks the SNS server for dependent resources for this device's CPU ABI. Parameters go out
     * plain rather than encrypted or as JSON, and the response is read unencrypted as a
     * GameListResponse. The worker uses the date-based cache policy, and the result goes to
     * DependResourceCallback together with this app and context.
     */
    static void requestDependResource(KoCoreApplicationImpl impl, Context context) {
        KORequest request = new KORequest(ServerConfigsManager.getServerConfigs().snsKoboxServer, "",
                "getDependResource.do");
        request.put("level", "111");
        request.put("cpuType", Build.CPU_ABI);
        request.isParamRequireEncrypt = false;
        KORequestWorker worker = new KORequestWorker<>(NetRequestCacheManager.CACHE_POLICY_BY_DATE);
        request.buildRequestParams2Json = false;
        worker.isResponseEncrypted = false;
        worker.doGetRequest(context, request, GameListResponse.class, new DependResourceCallback(impl, context));
    }

    public static void configImagePrefix(String url, String file_cache_key) {
        ImageUtils.getInstance().configUrlPrefix(url, file_cache_key);
    }

    /**
     * The three statics make up the update-dialog state: showUpdate opens the update screen only
     * when isReady is false and updateDialogShown is true; in every other case it sets
     * pendingUpdate.
     */
    static boolean isReady = true;
    private static boolean updateDialogShown = false;
    static boolean pendingUpdate = false;
    private GameStatusListener gameStatusListener;
    public boolean initDone = false;
    /**
     * Set once the application's components are initialised.
     */
    public boolean ready = false;
    /**
     * Screens of the game-box flow kept open; the libraries' loading screen clears it on exit.
     */
    public final List<Activity> activityList = new ArrayList<Activity>();

    public static void setUpdateDialogShown(boolean shown) {
        updateDialogShown = shown;
    }

    /**
     * Returns true only for one partner channel, and only when the device does not count as high
     * memory; every other channel gets false. UpgradeCheckTask uses this to skip the update check.
     */
    public static boolean isLowEndPartnerDevice(Context ctx) {
        if (AppUtils.getKOChannel(ctx).equals("Obbetia")) {
            return !(KoCoreApplicationImpl.isHighMemory());
        } else {
            return false;
        }
    }

    /**
     * Reads MemTotal from the device memory info and compares its numeric value with 614400. A
     * missing or non-numeric value leaves the result at 0 because the exception is swallowed, so
     * such a device counts as low memory.
     */
    private static boolean isHighMemory() {
        String memTotal = DeviceUtils.getMemInfo().getProperty("MemTotal", "").replace("", "");
        long result = 0L;
        try {
            result = Long.parseLong(memTotal);
        } catch (Exception igored) {
        }
        return result > 614400L;
    }

    public static boolean isReady() {
        return isReady;
    }

    /**
     * Cache all the game info
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, GameInfo> gameCache = new HashMap<Integer, GameInfo>();

    /**
     * Casts the bootstrap's shared instance, which initComponents sets to this. Before that point
     * the result is whatever the base holds, and an instance of another AppBootstrap subclass
     * throws ClassCastException.
     */
    public static KoCoreApplicationImpl getInstance() {
        return (KoCoreApplicationImpl) instance;
    }

    /**
     * Fills the cache of game info again from the game library
     */
    public void refreshGameCache() {
        // Entries are keyed by game id, so when two games share an id the later one in getAllGames
        // order wins.
        gameCache.clear();
        for (GameInfo game : KoGameManager.getInstance().getAllGames()) {
            gameCache.put(game.id, game);
        }
    }
    /**
     * UpgradeInfo for cache
     */
    UpdateInfo upgradeInfo;
    /**
     * Read by isLatestVersion.
     */
    boolean noNewerVersion;
    /**
     * Created in initComponents. It carries the delayed upgrade check and message 1 from
     * startMyGameById, and onCleanup and exit drop everything queued on it.
     */
    MainHandler mainHandler;
    private SupportListener supportListener;
    private PspQuitResponseReceiver quitReceiver;
    /**
     * Static, so it stays reachable after the quit receiver takes it; each main-process
     * onInitialized replaces it.
     */
    private static ProcessCallback processCallback;
    /**
     * 是否已经初始化标志
     */
    public static boolean initialized = false;

    /**
     * A null info is ignored. When the screen path runs, pendingUpdate is cleared and the screen
     * is started as a new task unless it is already resumed. The listener is removed from the
     * update checker in both cases, so SupportListener gets no further results.
     */
    public final void showUpdate(UpdateInfo info) {
        if (info != null) {
            if (!isReady && updateDialogShown) {
                pendingUpdate = false;
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(application.getApplicationContext(), SettingUpdateActivity.class);
                intent.putExtra(SettingUpdateActivity.extraResponse, info);
                if (!SettingUpdateActivity.isResumed) {
                    application.getApplicationContext().startActivity(intent);
                }
                UpdateChecker.getInstance().removeListener(supportListener);
            } else {
                pendingUpdate = true;
            }
        }
    }

    /**
     * True once the latest update check found no newer version.
     */
    public static boolean isLatestVersion(Context ctx) {
        // ctx is ignored; the flag lives on the singleton, so getInstance must already be set.
        return getInstance().noNewerVersion;
    }

    /**
     * Back to the home screen: the game-box screens kept open are closed.
     */
    public void onReturnHome() {
        // Finishes every kept screen in list order, then clears the list so finished activities
        // are not held.
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

    public final void installApk(String path) {
        ApkUtils.install(application.getApplicationContext(), path);
    }

    /**
     * The plugin framework runs its application setup after the bootstrap's own onCreate.
     */
    @Override
    public void onCreate(Application application) {
		super.onCreate(application);
		PluginsManager.getInstance().applicationOnCreate(this.application.getApplicationContext());
	}
    
    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // clear image cache
        ImageUtils.getInstance().clearMemoryCache();
    }

    @Override
    public final void initComponents() {
        // Order matters here. mainHandler and instance are set first because later steps read
        // instance.application. KORequest is configured before any request is built. The update
        // listener is added before the silent check is posted to mainHandler to run 30000 ms (30
        // s) later.
        super.initComponents();
        mainHandler = new MainHandler(application);
        instance = this;
        // Initialize http request with application ID.
        KORequest.config(14,
                AppUtils.getVersionCode(application.getApplicationContext()),
                AppUtils.getVersionName(application.getApplicationContext()),
                AppUtils.getKOChannel(application.getApplicationContext()));
        // 初始化 toast
        ToastUtils.CUSTOM_LAYOUT_RES_ID = R.layout.ko_toast;
        ToastUtils.CUSTOM_LAYOUT_TEXT_VIEW_ID = R.id.ko_toast_tv_content;
        // init storage manager
        StorageManager storageManager = StorageManager.getInstance();
        // The storage list is cleared before it is refilled, so a repeated call does not duplicate
        // entries.
        storageManager.context = this.application.getApplicationContext();
        storageManager.storageList.clear();
        storageManager.storageList.addAll(FileSystemUtils.getExternalStorageList(storageManager.context));
        GameManager.getInstance().addListener(storageManager.receiver);
        // game manager
        KoGameManager.getInstance().prepare();
        // 静默更新检测
        supportListener = new SupportListener(this);
        UpdateChecker.getInstance().addListener(supportListener);
        initDone = false;
        ApkResourceManager.init(application);
        DownloadManager.getInstance().init(application);
        final Application app = instance.application;
        // Initialize resource loader
        String path = FileSystemUtils.getAppSDCardRootPath(app);
        File appRootDir = new File(path);
        // mkdir creates only the last path level. If the SD-card root cannot be made or written,
        // the code falls back to a directory under the app's internal files dir, named by
        // FileSystemBasicUtils; ResourceLoader gets whichever root is chosen.
        appRootDir.mkdir();
        if (!appRootDir.exists() || !appRootDir.canWrite()) {
            path = app.getFilesDir().toString() + "/" + FileSystemBasicUtils.getKORootDirNameWithPidChannel();
            appRootDir = new File(path);
            if (!appRootDir.exists()) {
                appRootDir.mkdir();
            }
        }
        ResourceLoader.prepare(app, path);
        // resource installer
        if (!ResourceInstaller.isInstalled(application)) {
            ResourceInstaller.install(application, null);
        }
        // 延迟静默升级检测
        mainHandler.postDelayed(new UpgradeCheckTask(this), 30000);
    }

    @Override
    public final String getCacheDirPath() {
        String localPath;
        // Getting disk cache path
        // if SD card mounted, use the rom path manager's cache path
        if (FileSystemUtils.checkSDCard()) {
            // When the SD-card check passes, the rom path manager's cache path is used; otherwise
            // the bootstrap default is used.
            localPath = RomPathManager.getInstance(application).getCachePath(application);
        } else {
            localPath = super.getCacheDirPath();
        }
        return localPath;
    }

    @Override
    public final void onInitialized() {
        // Runs after initComponents. ready is set only after the audio helper is filled, so a true
        // ready means every step below has run.
        super.onInitialized();
        // 初始化基础参数
        ReportData commonData = new ReportData();
        commonData.channel = AppUtils.getKOChannel(application);
        commonData.device = Build.DEVICE;
        commonData.flag = "0";
        commonData.platform = "android";
        commonData.remark = "";
        commonData.extra = "";
        commonData.version = String.valueOf(AppUtils.getVersionCode(application));
        ReportEvent.setBuiltinParams(commonData);
        // 统计初始化
        StatReporter.init(application, AppUtils.getKOStatKey(application), AppUtils.getKOChannel(application));
        StatReporter.configServer(ServerConfigsManager.getServerConfigs().openStatServer, "");
        // 初始化当前设备参数
        DeviceConfig.init(application);
        // 初始化 game pad sdk
        if (VersionUtils.isShouldUseGamePadSdk()) {
            // gamepad sdk config
            ConfigBuilder builder = new ConfigBuilder();
            builder.configLog(false);
            builder.configVirtualGamePadExtand();
            builder.configKOAppKey(AppUtils.getKOPartnerAppKey(application.getApplicationContext()));
            GamePadManager.config(builder);
            GamePadManager.getInstance(application.getApplicationContext()).setVGPGameRequestDataProxy(new VGamePadRequestListenerAidl(vgpRequestListener));
        }
        // 游戏库初始化 // init game status listener
        if(AppUtils.isInMainProcess(application.getApplicationContext())){
            KoGameManager.getInstance().init(application.getApplicationContext(), RomPathManager.getInstance(application.getApplicationContext()).getDatabasePath(application.getApplicationContext()), RomPathManager.getInstance(application.getApplicationContext()).getSystemDirPath(application.getApplicationContext()));
            gameStatusListener = new GameStatusListener(this);
            KoGameManager.getInstance().registerGameStatusListener(gameStatusListener);
            // recover task status
            KoGameManager.getInstance().resumeAllDownloads();
        }else{
            KoGameManager.getInstance().init(application.getApplicationContext(), RomPathManager.getInstance(application.getApplicationContext()).getDatabasePath(application.getApplicationContext()), RomPathManager.getInstance(application.getApplicationContext()).getSystemDirPath(application.getApplicationContext()));
            KoGameManager.getInstance().resumeAllDownloads();
        }
        
        // After init, the listed image URLs are evicted from the disk cache on every
        // onInitialized.
        ImageUtils.getInstance().init(application.getApplicationContext());
        ImageUtils.getInstance().clearURLDiskCache("http://tv.vendor.example/images/qrcode/pic_info_handle_code_zh_cn.png");
        ImageUtils.getInstance().clearURLDiskCache("http://tv.vendor.example/images/qrcode/pic_info_handle_code_en_us.png");
        ImageUtils.getInstance().clearURLDiskCache("http://res.vendor.example/public/ico_my_gamepad_disable_foc_1.png");
        ImageUtils.getInstance().clearURLDiskCache("http://res.vendor.example/public/ico_my_gamepad_disable_foc_1_en_us.png");
        ImageUtils.getInstance().clearURLDiskCache("/public/pic_prompt_nohandle_1.png");
        ImageUtils.getInstance().clearURLDiskCache("/public/pic_prompt_nohandle_en.png");
        ImageUtils.getInstance().clearURLDiskCache("pic_topic_more.jpg");
        ImageUtils.getInstance().clearURLDiskCache("");
        ImageUtils.getInstance().clearURLDiskCache("bg_mygame.png");
        ImageUtils.getInstance().clearURLDiskCache("bg_hot.png");
        ImageUtils.getInstance().clearURLDiskCache("bg_search.png");
        ImageUtils.getInstance().clearURLDiskCache("bg_grid_sub.png");
        // image config
        configImagePrefix(ServerConfigsManager.getServerConfigs().resourceServer, null);
        // The context is set before the monitor is used. Its receiver is registered only if the
        // monitor has one, which matches the null check in onCleanup.
        SystemDialogMonitor.getInstance().context = application.getApplicationContext();
        SystemDialogMonitor dialogMonitor = SystemDialogMonitor.getInstance();
        if (dialogMonitor.receiver != null) {
            dialogMonitor.context.registerReceiver(dialogMonitor.receiver, dialogMonitor.closeDialogFilter);
        }
        
        // The quit receiver exists only in the main process, so onCleanup and exit check the
        // process before unregistering it.
        if (AppUtils.isInMainProcess(application)) {
            IntentFilter closeDialogFilter = new IntentFilter("cn.elreza.ko.tv.receivers.PspQuitCallbackReceiver");
            quitReceiver = new PspQuitResponseReceiver();
            processCallback = new ProcessCallback(this);
            quitReceiver.callback = (processCallback);
            application.registerReceiver(quitReceiver, closeDialogFilter);
        }

        // 获取服务器配置
        ServerConfigsManager.requestServerConfigs(application, new ServerConfigCallback(this, application));
        initBnet(ServerConfigsManager.getServerConfigs(), application);
        killBackgroundTasks();
        // The music stream's maximum and current volume are read once here and stored on the
        // helper.
        AudioHelper audioHelper = AudioHelper.getInstance();
        audioHelper.context = application;
        audioHelper.audioManager = (AudioManager) audioHelper.context.getSystemService(Context.AUDIO_SERVICE);
        audioHelper.maxVolume = audioHelper.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioHelper.volume = audioHelper.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        ready = true;
    }

    /**
     * 清理后台任务
     */
    private void killBackgroundTasks() {
        // Kills background processes of other apps whose names are not on the resource white list.
        // A process qualifies when it is not this process and its importance value is
        // IMPORTANCE_SERVICE or higher, meaning it is no more important than a service.
        // Preinstalled system apps that were never updated are skipped, while updated system apps
        // are treated like any other app. killBackgroundProcesses needs the
        // KILL_BACKGROUND_PROCESSES permission.
        final List<String> whiteList = new ArrayList<String>();
        final String[] whiteNames = application.getResources().getStringArray(R.array.ko_process_white_list);
        if (whiteNames != null && whiteNames.length > 0) {
            for (String name : whiteNames) {
                whiteList.add(name);
            }
        }
        final int currentPID = android.os.Process.myPid();
        final ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        final PackageManager pm = application.getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // The platform may return null here, and then nothing is killed.
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // 读取系统和杀进程
            if (process.pid != currentPID && process.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                ApplicationInfo ai = null;
                try {
                    // When the process name is not a package name, the lookup fails, ai stays null
                    // and the process is treated as non-system.
                    ai = pm.getPackageInfo(process.processName, 0).applicationInfo;
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                    // System Task
                } else {
                    if (!whiteList.contains(process.processName)) {
                        activityManager.killBackgroundProcesses(process.processName);
                    }
                }
            }
        }
    }

    /**
     * Cleanup function
     */
    @Override
    public void onCleanup() {
        // Unregisters only what onInitialized registered in this process. The handler queue is
        // emptied so a pending update check or launch message cannot run afterwards. A gamepad
        // destroy failure is printed and does not stop the dialog receiver from being
        // unregistered.
        if(AppUtils.isInMainProcess(instance.application)){
            unregisterQuitReceiver();
        }
        mainHandler.removeCallbacksAndMessages(null);
        if (VersionUtils.isShouldUseGamePadSdk()) {
            try {
                GamePadManager.getInstance(application.getApplicationContext()).destory();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        SystemDialogMonitor dialogMonitor = SystemDialogMonitor.getInstance();
        if (dialogMonitor.receiver != null) {
            dialogMonitor.context.unregisterReceiver(dialogMonitor.receiver);
        }
    }


    /**
     * Application退出回收资源
     */
    @Override
    public final void exit(ExitCallback callback) {
       // Releases storage, the game library and the engine, detaches and nulls the engine
       // listener, and resets the entering-room flag. super.exit runs last, after every release.
       if(AppUtils.isInMainProcess(application.getApplicationContext())){
           unregisterQuitReceiver();
       }
        // Clean all messages and tasks in Main Thread.
        mainHandler.removeCallbacksAndMessages(null);
        StorageManager.getInstance().storageList.clear();
        KoGameManager.getInstance().release();
        BattleNetManager battleNetManager = BattleNetManager.getInstance();
        if (CalviLioEngine.getInstance().isInit()) {
            CalviLioEngine.getInstance().uninit();
        }
        if (battleNetManager.engineListener != null) {
            CalviLioEngine.getInstance().removeCalviLioEngineListener(battleNetManager.engineListener);
            battleNetManager.engineListener = null;
        }
        battleNetManager.isEnteringRoom = false;
        if (gameStatusListener != null) {
            KoGameManager.getInstance().unregisterGameStatusListener(gameStatusListener);
        }
        super.exit(callback);
    }

    @Override
    protected final CrashHandler createCrashHandler() {
        return new CrashHandlerImpl(this, instance.application);
    }


    /**
     * Safe to call twice: the callback is cleared first and the field is nulled after, so the
     * second call from onCleanup or exit does nothing. An unregister failure is printed, not
     * thrown.
     */
    private void unregisterQuitReceiver(){
        if (quitReceiver != null) {
            quitReceiver.callback = null;
            try {
                application.unregisterReceiver(quitReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.quitReceiver = null;
        }
    }

    /**
     * Created with the instance; onInitialized wraps it in the binder stub and hands it to the
     * gamepad SDK.
     */
    private  VGPRequestDataListener vgpRequestListener = new VGPRequestDataListener(this);

    /**
     * Binder stub through which the gamepad SDK lists games and launches them; every call reaches
     * the app through the wrapped listener's app field.
     */
    class VGamePadRequestListenerAidl extends IOnVGPRequestDataListenerAidl$Stub {

        private VGPRequestDataListener mOnVGPRequestDataListener;

        VGamePadRequestListenerAidl(VGPRequestDataListener mOnVGPRequestDataListener) {
            this.mOnVGPRequestDataListener = mOnVGPRequestDataListener;
        }

        /**
         * Builds one summary per library game. A game of type 7 is included only when isApp is not
         * 1 and its status is 4 or 5; games of other types are always included. For example, type
         * 7 with isApp 0 and status 2 is skipped, while type 3 with status 2 is kept. The second
         * loop copies each summary through the six-argument constructor into the returned list.
         */
        @Override
        public List<MGameSummary> onRequestMyGameList() {
            VGPRequestDataListener listener = this.mOnVGPRequestDataListener;
            Integer[] gameStatuses = {5, 4, 2};
            List<GameInfo> games = KoGameManager.getInstance().getAllGames();
            List<MGameSummary> summaries = new ArrayList<MGameSummary>();
            for (GameInfo game : games) {
                logger.d("game status:" + game.status + "game type:" + game.type + "game apktype:" + game.isApp);
                if (game.type == 7 && (game.isApp == 1 || 4 != game.status && 5 != game.status)) {
                    continue;
                }
                MGameSummary summary = new MGameSummary();
                summary.gameId = game.id;
                summary.gameName = game.getLocalizedName(listener.app.application);
                summary.enName = game.nameEn;
                summary.icoUrl = game.iconUrl;
                summary.language = game.language;
                summary.rate = game.rate;
                summaries.add(summary);
            }
            List<MGameSummary> result = new ArrayList<MGameSummary>();
            for (int i = 0; i < summaries.size(); i++) {
                MGameSummary summary = summaries.get(i);
                result.add(new MGameSummary(summary.gameId, summary.gameName, summary.enName, summary.icoUrl,
                        summary.rate, summary.language));
            }
            return result;
        }

        @Override
        public void startKoTvGamebox() {
            VGPRequestDataListener listener = this.mOnVGPRequestDataListener;
            KoCoreApplicationImpl app = listener.app;
            // getRunningTasks(1) returns at most the top task. The app launches itself only when
            // that task's base activity belongs to another package, or when no task is returned.
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) app.application
                    .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            boolean isOnTop = runningTasks.size() > 0
                    && app.application.getPackageName().equals(runningTasks.get(0).baseActivity.getPackageName());
            if (!isOnTop) {
                ApkUtils.launch(listener.app.application.getApplicationContext(),
                        listener.app.application.getPackageName());
            }
        }

        @Override
        public void startMyGameById(int gameId) {
            VGPRequestDataListener listener = this.mOnVGPRequestDataListener;
            // Removing any queued message 1 first leaves only the latest game id pending; the id
            // travels in arg1.
            listener.app.mainHandler.removeMessages(1);
            listener.app.mainHandler.sendMessage(listener.app.mainHandler.obtainMessage(1, gameId, 0));
        }
    }



    public static Integer[] gameTypes = {};


}
