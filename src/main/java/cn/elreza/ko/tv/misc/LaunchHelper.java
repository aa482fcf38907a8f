/*
 * Drives the launch sequence through static state shared with the listener and callback classes in
 * this package. start caches the intent and listener, flags the launch and requests server
 * configs. ServerConfigListener follows with the hardware-info and background requests.
 * PspConfigCallback then stores the hardware level and calls handleLaunchIntent, which either
 * starts a game from an external intent or posts the level request, whose URLs flow through
 * onUrlsCollected into loadImages. reset clears the shared state once the final state-4 update is
 * sent; in plugin mode resources download first and ResourceDownloadListener posts the level
 * request.
 */
package cn.elreza.ko.tv.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.NetRequestCacheManager;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.data2.ActivityBanner;
import cn.elreza.ko.tv.data2.GameSkinConfig;
import cn.elreza.ko.tv.data2.HardwareInfo;
import cn.elreza.ko.tv.request.ApiRequest;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.FileSystemBasicUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.ThreadPoolUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LaunchHelper {

    static final Logger logger = Logger.getLogger(LaunchHelper.class);

    /**
     * Set in start to true when ResourceLoader reports its resources did not load. This routes the
     * launch through checkStorageAndDownload and halves the image progress range.
     */
    static boolean isPluginMode = false;
    static boolean needsInit = false;
    static boolean launched = false;
    static int launchFrom;

    /** 当前页面传递过来的intent，用于处理外部应用通信。 */
    private static Intent incomeIntent;
    private static String incomeAction;

    /**
     * Shared by every callback in the package; each one checks it for null because reset clears it
     * when the launch ends or fails.
     */
    static ProgressListener listener;

    /** 预加载的图片记录 */
    static List<String> loadedUrls = null;
    /**
     * Counts URL requests still outstanding: postLevelRequest sets it to 1, and onUrlsCollected
     * decrements it and loads images when it reaches 0.
     */
    private static int pendingCount = 0;

    /**
     * 启动初始化加载
     */
    public static void start(Context context, Intent intent, ProgressListener progressListener) {
        // 缓存入参
        incomeIntent = intent;
        listener = progressListener;
        // 重置状态
        launched = true;
        needsInit = true;
        launchFrom = 1;

        // 检测资源所在包
        isPluginMode = !ResourceLoader.isResourcesLoadSucceed(context);

        if ( incomeIntent != null ) {
            incomeAction = incomeIntent.getAction();
            // The extra overrides the default of 1 only when the intent carries it.
            launchFrom = incomeIntent.getIntExtra("launch_from",  1);
        }

        // 调整psp按键
        final String path = Environment.getExternalStorageDirectory().toString() + "/PSP/SYSTEM/" + "controls.ini";
        // An existing controls.ini under PSP/SYSTEM on external storage is deleted at every start,
        // and the result of the delete is ignored.
        File fileControls = new File(path);
        if (fileControls.exists()) {
            fileControls.delete();
        }

        // 触发启动事件
        if (listener != null && launched) {
            // launched was just set, so this fires whenever a listener is given; it is the first
            // update of the sequence, state 0 at progress 0.
            listener.onUpdate(0, 0, 0, "");
        }

        // 请求服务器配置
        ServerConfigsManager.requestServerConfigs(context, new ServerConfigListener(context));

        RomPathManager.moveLegacySaves(context);
    }

    /**
     * Drops the listener, the collected URLs and the cached intent, so later callbacks find a null
     * listener and send nothing. launched, needsInit and isPluginMode keep their values.
     */
    static void reset() {
        listener = null;
        loadedUrls = null;
        incomeIntent = null;
        incomeAction = null;
    }

    public static void onReady() {
    }

    /**
     *  上报APP各种信息
     *  0x1.统计启动形式
     *  0x2.上报硬件信息
     */
    protected static void reportDeviceInfoAsync(final Context context) {
        // Hands the two statistics reports to DeviceReportTask on the thread pool instead of
        // building them on the caller's thread.
        ThreadPoolUtils.getInstance().execute(new DeviceReportTask(context));
    }

    protected static void reportProgress(int step, float progress) {
        // Maps a download step onto the overall bar: step 1 fills 0–45, and steps 2 and 3 fill
        // 45–50. For example, step 1 at 60 gives 27 and step 3 at 60 gives 48; any other step
        // reports 0.
        float resultProgress = 0.0F;
        switch (step) {
            case 1:
                resultProgress = progress * 45.0F / 100.0F;
                break;

            case 2:
            case 3:
                resultProgress = 5.0F * progress / 100.0F + 45.0F;
                break;
        }
        if (listener != null) {
            listener.onUpdate(3, 0, resultProgress, "");
        }
    }

    /**
     * synchronized so each call's decrement and list append happen together. Null or empty lists
     * only count down; when pendingCount reaches 0, loadImages receives every URL gathered so far,
     * or null if none arrived.
     */
    protected static synchronized void onUrlsCollected(final List<String> allImgUrls) {
        pendingCount --;
        if ( allImgUrls != null && !allImgUrls.isEmpty() ) {
            // The list is created lazily and set back to null both by reset and by
            // ImageLoadListener when loading ends.
            if ( loadedUrls == null ) {
                loadedUrls = new ArrayList<String>();
            }
            for ( String url : allImgUrls ) {
                loadedUrls.add(url);
            }
        }
        if ( pendingCount == 0 ) {
            loadImages(loadedUrls);
        }
    }

    /**
     * With nothing to load, the launch finishes at once with state 4 at progress 0; otherwise
     * state 3 at 0 opens the image phase.
     */
    private static void loadImages(final List<String> picUrls) {
        if ( picUrls != null && !picUrls.isEmpty() ) {
            if ( listener != null ) {
                listener.onUpdate(3, 0, 0, "");
            }
            // One listener instance is shared by every load, so its counter sees each completion.
            ImageLoadListener l = new ImageLoadListener(picUrls.size());
            for ( String s : picUrls ) {
                if ( !TextUtils.isEmpty(s) ) {
                    ImageUtils.getInstance().loadImage(s,  l);
                }
            }
        } else {
            if ( listener != null ) {
                listener.onUpdate(4, 0, 0, "");
            }
            reset();
        }
    }


    /* ================ 辅助方法 ================ */

    /**
     * 上报硬件信息到服务器。
     */
    protected static void reportHardwareInfo(final Context context) {
        String cpuName = DeviceUtils.getSystemProperty("ro.hardware");
        // MemTotal is sent without its kB suffix, e.g. "2048000 kB" becomes "2048000".
        String memInfo = DeviceUtils.getMemInfo().getProperty("MemTotal", "").replace(" kB", "");
        String gpuInfo = DeviceUtils.GL_RENDERER.concat(" (").concat(DeviceUtils.GL_VERSION).concat(")");
        String deviceInfo = DeviceUtils.getModelString();

        ApiRequest request = new ApiRequest("game_gethardware.fcg");
        request.put("cpu", cpuName);
        request.put("cpucount", String.valueOf(DeviceUtils.getCpuCount()));
        request.put("ram", memInfo);
        request.put("gpu", gpuInfo);
        request.put("device", deviceInfo);

        // The HardwareInfo reply goes to PspConfigCallback, which applies the config and continues
        // the launch.
        new KORequestWorker<HardwareInfo>().doRequest(context, request, HardwareInfo.class, new PspConfigCallback(context));
    }

    protected static void requestBackground(final Context context) {
        ApiRequest request = new ApiRequest("game_getbackground.fcg");

        // Uses the by-date cache policy with argument 1; StartEntrysCallback stores the banner
        // reply and downloads its images.
        KORequestWorker<ActivityBanner[]> worker = new KORequestWorker<ActivityBanner[]>(NetRequestCacheManager.CACHE_POLICY_BY_DATE, 1L);
        worker.doPostRequest(context, request, ActivityBanner[].class, new StartEntrysCallback(context));
    }

    protected static void postLevelRequest(final Context context, int level) {
        // Exactly one URL request is outstanding from here, so the first onUrlsCollected call
        // triggers image loading.
        pendingCount = 1;
        ApiRequest request = new ApiRequest(ApiFileNames.recommendFile);
        request.put("level", String.valueOf(level));
        request.put("vtype", "1");
        request.put("stype", String.valueOf(I18NUtils.getKoSystemType(context)));
        request.put("version", String.valueOf(AppUtils.getVersionCode(context)));

        KORequestWorker<GameSkinConfig[]> worker = new KORequestWorker<GameSkinConfig[]>(NetRequestCacheManager.CACHE_POLICY_FORCE_REFRESH, 0L);
        worker.doPostRequest(context, request, GameSkinConfig[].class, new ImageUrlCallback(context));
    }

    protected static void checkStorageAndDownload(Context context) {
        boolean enoughSpace = true;
        long freeSpaceSize = FileSystemBasicUtils.getUsableSpace(FileSystemUtils.getSDCardPath(context));
        // Channels whose name contains the checked marker need 200 MB free, and all others need 20
        // MB. For example, 150 MB free passes the 20 MB limit but fails the 200 MB one.
        int spaceLimitMb = AppUtils.getKOChannel(context).contains("TCL") ? 200 : 20;
        // Integer division rounds down, so 20.9 MB of free space counts as 20.
        int freeSpaceMB = (int) (freeSpaceSize / (1024 * 1024));

        // 判断剩余空间是否大于一个值，否则不进行下载
        if (freeSpaceMB < spaceLimitMb) {
            enoughSpace = false;
        }
        if ( enoughSpace ) {
            ResourceLoader.loadResources(context, new ResourceDownloadListener(context));
        } else {
            // Without room for the resources the launch cannot go on; it ends on the retry screen.
            if ( listener != null ) {
                listener.onUpdate(4, -1, -1.0F, context.getString(R.string.ko_toast_space_not_enough));
            }
            reset();
        }
    }

    /** 处理外部传递过来的Intent. */
    protected static void handleLaunchIntent(final Context context, int level) {
        // 当上一个activity传过来有效的intent，则需要判断其action来启动游戏
        if (incomeIntent != null) {
            int fromType = incomeIntent.getIntExtra("launch_from",  1);
            // Only the two ko.intent actions count as external launches; any other action falls
            // through to the normal level request.
            if ( "ko.intent.action.VIEW_GAME".equals(incomeAction) || "ko.intent.action.START_GAME".equals(incomeAction) ) {

                // 外部启动直接隐藏启动文字
                MainActivity act = (MainActivity) context;
                if ( act.statusText != null ) {
                    act.statusText.setVisibility(View.GONE);
                }
                int gameId = incomeIntent.getIntExtra("KOExtenal_Game_ID", 0);
                if ( gameId > 0 ) {
                    // VIEW_GAME with a valid id hides the status text but starts nothing here.
                    // START_GAME starts the game when it is known locally, otherwise hands the
                    // intent on, and in both cases finishes the current activity.
                    if ( !"ko.intent.action.VIEW_GAME".equals(incomeAction) ) {
                        GameInfo gameInfo = KoGameManager.getInstance().getGame(gameId);
                        if ( gameInfo != null ) {
                            GameLauncher.startGameWithIntent(context, gameInfo, 7, incomeIntent);
                        } else {
                            // Game not found locally, pass the intent to the next Activity to resolve.
                            GameLauncher.startPrepareActivity(context, incomeIntent);
                        }
                        if ( context != null && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                } else {
                    // A zero or negative id only shows a toast, and the launch sequence does not
                    // continue from this path.
                    ToastUtils.showToast(context, "Game Id: " + gameId + " is invalid!");
                }
            } else {
                // The level request is posted here only outside plugin mode; in plugin mode
                // ResourceDownloadListener.onReady posts it after resources load.
                if (launched && !isPluginMode) {
                    postLevelRequest(context, level);
                }
            }
        } else if (launched && !isPluginMode) {
            // Without an intent the normal launch goes on.
            postLevelRequest(context, level);
        }
    }

    protected static void applyPspConfig(final Context context, final HardwareInfo config) {
        // Hands the ini update to PpssppIniWriter on the thread pool.
        ThreadPoolUtils.getInstance().execute(new PpssppIniWriter(context, config));
    }

}
