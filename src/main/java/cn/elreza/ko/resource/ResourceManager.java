/*
 * Singleton that checks whether a game type's runtime resources are present: a non-empty drawable
 * folder under the resource root plus its native libraries. If they are missing, it fetches the
 * server game list, downloads the type's resource zip and starts GameResourceUnzipTask. init must
 * run first, because it builds the per-type zip paths, ROM names, the dynamic-load directory and
 * the handler the tasks use. The busy flag lets only one type proceed at a time; requests arriving
 * meanwhile wait in pendingTypes until onResourcesReady or notifyError resumes them. loadNativeLib
 * separately loads libraries from the APK or from hash-checked copies.
 */
package cn.elreza.ko.resource;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameDownloadInfo;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.game.config.GameListResponse;
import cn.elreza.ko.game.config.NativeLib;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.CIDUtils;
import cn.elreza.ko.util.FileSystemUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 资源管理，可检查是否有相应的游戏资源, 并且执行下载。
 *
 */
public class ResourceManager {
    private static ResourceManager instance;
    static final Logger logger = Logger.getLogger(ResourceManager.class);
    public static final String[] libNamesArc = {"arc", "KOFrameWork"};
    public static final String[] libNamesPsp = {"ppsspp_jni", "native_audio"};
    /**
     * File names LibCopyTask copies; each is the matching entry of libNamesArc or libNamesPsp with
     * a lib prefix and .so suffix.
     */
    public static final String[] libFileNamesArc = {"libarc.so", "libKOFrameWork.so"};
    public static final String[] libFileNamesPsp = {"libppsspp_jni.so", "libnative_audio.so"};

    static final int RESO_UNZIP = 10;
    static final int ERROR = 12;
    /**
     * Maps game type to its resource zip path; init fills only types 5 and 6, and any other type
     * reads as null.
     */
    private SparseArray<String> zipPaths;
    private Context appContext;

    /**
     * 游戏请求返回的配置信息
     */
    GameListResponse gameConfig;

    // game runtime paths.
    String baseDir = "";
    String resRootDir = "";
    private String arcZipPath = "";
    private String pspZipPath = "";
    String dynamicLoadDir;
    public String nativeLibDir;
    /**
     * URL of the download most recently queued by startDownload.
     */
    private String currentUrl = "";

    /** 用于检查目录和动态库是否可用 */
    private boolean checkResources = true;

    /**
     * Created in init; RomUnzipTask and startDownload post RESO_UNZIP and ERROR messages to it.
     */
    MessageHandler handler;

    /**
     * Per-type flags stored as boxed Booleans; a missing key reads as false in isLoaded and
     * isUnzipping.
     */
    private SparseArray<Boolean> loadedFlags = new SparseArray<Boolean>();
    private SparseArray<Boolean> unzippingFlags = new SparseArray<Boolean>();
    private SparseArray<Boolean> copyingFlags = new SparseArray<Boolean>();

    /** 如果下载的是MAME，那么除了更新游戏资源ZIP按，还需要将对应的ROM文件夹解压出来 */
    SparseArray<String> romNames = new SparseArray<String>();

    /** 总开关，是否启用动态加载 */
    public boolean dynamicLoadEnabled = true;

    /**
     * 资源检查监听器
     */
    public ArrayList<ResourceListener> listeners = new ArrayList<ResourceListener>();

    // main | psp 游戏资源在下载或者拷贝时，别的库需要等待
    boolean busy = false;
    /**
     * main or psp 游戏资源在检查过程中收到启动游戏的消息,需要加入临时等待列表
     */
    public ArrayList<Integer> pendingTypes = new ArrayList<Integer>();
    /** 当前正在加载的游戏 */
    public int currentType = 5;

    void setLoaded(int type, boolean flag) {
        loadedFlags.put(type, flag);
    }

    void setUnzipping(int type, boolean flag) {
        unzippingFlags.put(type, flag);
    }

    /**
     * 获取ResourceManager实例
     */
    public static ResourceManager getInstance() {
        if ( instance == null ) {
            instance = new ResourceManager();
        }
        return instance;
    }

    private ResourceManager() {
        zipPaths = new SparseArray<String>();
    }

    /**
     * Finds the configured game for the type. It then either reuses a zip already on disk whose
     * length equals zipSize and starts unzipping it, or queues a fresh download watched by a
     * ResourceDownloadListener. If no game matches, the handler receives ERROR with arg1 6 and the
     * type's flags are cleared.
     */
    private void startDownload(Context context, int type) {
        File zip = new File(getZipPath(type));
        GameDownloadInfo game = null;
        if ( gameConfig != null && gameConfig.games.length > 0 ) {
            for ( GameDownloadInfo info : gameConfig.games ) {
                if ( info.gameType.getValue() == type ) {
                    game = info;
                    break;
                }
            }
        }
        if ( game == null ) { // no target game
            Message msg = new Message();
            msg.what = ERROR;
            msg.arg1 = 6;
            msg.arg2 = type;
            msg.obj = "GameType mismatch!";
            setLoaded(type, false);
            setUnzipping(type, false);
            handler.sendMessage(msg);
            return;
        }
        currentUrl = game.downloadUrl;
        // forceUpdate 1 bypasses the size check, so the zip is downloaded again even when a file
        // is present.
        if (game.forceUpdate.getValue() == 1) {
            if ( zip.exists() ) {
                zip.deleteOnExit();
            }
        } else {
            // if not force update, and file exists, check file size.
            if ( zip.exists() ) {
                long zipSize = game.zipSize.getValue();
                // Example: with zipSize 1048576, a file of exactly that length skips the download;
                // a file one byte short is fetched again.
                boolean verify = zip.length() == zipSize;
                if ( verify ) {
                    // skip download
                    setLoaded(type, false);
                    setUnzipping(type, true);
                    new GameResourceUnzipTask(this, context.getApplicationContext(), type).execute();
                    return;
                }
            }
        }
        DownloadManager.Task task = new DownloadManager.Task();
        task.fileName = zip.getName();
        task.filePath = zip.getParent();
        task.url = currentUrl;
        DownloadManager.getInstance().setDownloadListener(new ResourceDownloadListener(this, context));
        DownloadManager.getInstance().addDownloadTask(1, task);
        // Listeners receive onStarted only on this download path; the reuse path above goes
        // straight to unzipping.
        notifyStart(type);
    }


    /**
     * 得到游戏资源对应的名字
     *
     * @param type gameType
     * @return 游戏名
     */
    private static String getGameName(int type) {
        // Any type other than 6 yields FBA.
        return (type == 5) ? "FBA" : ((type == 6) ? "PSP" : "FBA");
    }

    final String getZipPath(int type) {
        return zipPaths.get(type);
    }

    /**
     * 根据不同的游戏，检查动态库是否存在
     *
     * @param type 游戏类型
     * @return true if exists
     */
    private boolean checkDynamicLibs(int type) {
        // Checks for lib<name>.so in dynamicLoadDir for each of the type's library names; returns
        // false at the first missing file, or when init has not set the directory.
        boolean result = true;

        if ( TextUtils.isEmpty(this.dynamicLoadDir) ) {
            return false;
        }

        String[] libs = null;

        if ( type == 5 ) {
            libs = libNamesArc;
        }
        if ( type == 6 ) {
            libs = libNamesPsp;
        }

        for ( String libName : libs ) {
            File lib = new File(this.dynamicLoadDir + "/lib" + libName + ".so");
            boolean libExists = lib.exists();
            if ( !libExists ) {
                result = false;
                break;
            }
        }
        return result;

    }

    /* == notify listeners == */
    void notifyStart(int type) {
        for ( int i = 0; i < listeners.size(); i++ ) {
            listeners.get(i).onStarted(type);
        }
    }

    /**
     * 加载失败：该类型标为未加载，释放忙碌状态并通知监听器
     */
    void notifyError(int errorCode, String msg, int type) {
        setLoaded(type, false);
        this.busy = false;
        for ( int i = 0; i < listeners.size(); i++ ) {
            listeners.get(i).onErrorOccurred(errorCode, msg, type);
        }
        // Resumes the oldest waiting type with the application context; loadResources takes it off
        // the list once it gets past the loaded check.
        if ( this.pendingTypes.size() > 0 ) {
            loadResources(AppBootstrap.getInstance().application, pendingTypes.get(0));
        }
    }

    /**
     * Final success step, reached from loadResources when the files are already in place and from
     * RomUnzipTask after the ROM archive is unpacked. It notifies listeners, releases busy, then
     * resumes the first pending type.
     */
    final void onResourcesReady(int type) {
        for ( int i = 0; i < listeners.size(); i++ ) {
            listeners.get(i).onCodeChanged(type);
        }
        this.busy = false;
        // 如果启动时，resources 还在下载或解压中，那么等资源更新完毕后再执行对应操作
        if ( this.pendingTypes.size() > 0 ) {
            loadResources(AppBootstrap.getInstance().application, pendingTypes.get(0));
        }
    }

    /**
     * 检查目标游戏的运行资源是否可用。
     * <p/>
     * 如资源目录和动态库均存在，则直接调用{@link #onResourcesReady(int)}。 否则先从服务器取资源目录的下载地址，再开始下载
     *
     * @param context 使用Activity
     * @param type    游戏类型
     */

    public final void loadResources(final Context context, final int type) {

        // The flag is set just before startDownload and cleared on error or when the download step
        // ends, so repeated calls return here in between.
        if ( isLoaded(type) ) {
            return;
        }
        // 同一个游戏多个启动request
        if ( pendingTypes.contains(type) ) {
            pendingTypes.remove(Integer.valueOf(type));
        }

        // The queued type is resumed later by onResourcesReady or notifyError.
        if ( busy ) {
            // 将type加入临时列表，等loadResource执行完毕后，再处理
            pendingTypes.add(type);
            return;
        }
        busy = true;
        currentType = type;

        // Resources count as ready when checks are off, or when resRootDir/drawable has at least
        // one entry and isLibAvailable confirms the libraries.
        boolean resourcesLoadSucceed = !checkResources;
        if ( !resourcesLoadSucceed ) {
            File drawable = new File(resRootDir + "/drawable");
            boolean libFlag = this.isLibAvailable(type);
            if ( drawable.exists() && drawable.listFiles().length > 0 && libFlag ) {
                resourcesLoadSucceed = true;
            }
        }

        if ( !resourcesLoadSucceed && !isLoaded(type) ) {

            // Without a game list, the server is asked first; ConfigRequestCallback receives the
            // response together with this context and type.
            if ( gameConfig == null ) {
                // 先从服务器取配置信息
                // create request
                KORequest request = new KORequest(ServerConfigsManager.getServerConfigs().snsKoboxServer, "",
                        "getDependResource.do");
                request.put("level", "111");
                request.put("cpuType", Build.CPU_ABI);
                request.isParamRequireEncrypt = false;

                KORequestWorker<GameListResponse> worker = new KORequestWorker<GameListResponse>();
                request.buildRequestParams2Json = false;
                worker.isResponseEncrypted = false;
                worker.doGetRequest(context, request, GameListResponse.class,
                        new ConfigRequestCallback(this, context, type));
            } else {
                setLoaded(type, true);
                startDownload(context, type);
            }
        } else {
            // With no listeners, only busy is cleared, so pending types are not resumed on this
            // path.
            if ( listeners.size() != 0 ) {
                onResourcesReady(type);
            } else {
                this.busy = false;
            }
        }
    }

    /**
     * 初始化工作
     *
     * @param context     Context
     * @param gamePath    游戏存储路径
     * @param gameConfigs 游戏配置信息
     */
    public final void init(Context context, String gamePath, GameListResponse gameConfigs) {

        gameConfig = gameConfigs;

        appContext = context;
        AppBootstrap.getInstance().getAppId();
        baseDir = gamePath;
        resRootDir = gamePath + "/.res14";
        // zip name eg: gameRes_p14_v11_FBA.zip
        int versionCode = AppUtils.getVersionCode(context);
        // Because the version code is part of each zip path, a new app version looks for a
        // different file and does not reuse an older zip.
        arcZipPath = String.format("%s/gameRes_p%s_v%s_%s.zip", gamePath, 14, versionCode, getGameName(5));
        zipPaths.append(5, arcZipPath);
        pspZipPath = String.format("%s/gameRes_p%s_v%s_%s.zip", gamePath, 14, versionCode, getGameName(6));
        zipPaths.append(6, pspZipPath);

        romNames.append(5, "roms.zip");
        romNames.append(6, "romspsp.zip");

        String product = Build.PRODUCT;
        String device = Build.DEVICE;

        if ( "Droid4X".equals(product) || "Droid4X".equals(device) || "vbox86p".equals(product)
                || "vbox86p".equals(device) ) {
        }

        // Both LibCopyTask and loadNativeLib copy libraries into this directory under the app's
        // private files directory.
        this.dynamicLoadDir = context.getFilesDir().getAbsolutePath() + "/kolibs";
        File dir = new File(this.dynamicLoadDir);
        if ( !dir.exists() ) {
            dir.mkdir();
        }
        // API levels above GINGERBREAD_MR1 use the APK's own native library directory; older
        // devices fall back to /system/lib.
        if ( android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ) {
            this.nativeLibDir = context.getApplicationInfo().nativeLibraryDir;
        } else {
            this.nativeLibDir = "/system/lib";
        }
        // Must exist before any task runs, since startDownload and RomUnzipTask post messages to
        // it.
        handler = new MessageHandler(this);
    }

    /**
     * 将要加载的库文件名
     *
     * @param libName
     * @param libFileName
     */
    public final void loadNativeLib(String libName, String libFileName) {
        // 动态加载总开关
        if ( !this.dynamicLoadEnabled ) {
            // With dynamic loading off, the library is loaded by its short name through the normal
            // system search path.
            try {
                System.loadLibrary(libName);
            } catch (Exception e) {
                e.printStackTrace();
                logger.e("Failed to load lib:" + libName + ", detail:" + e.getMessage());
            }
            return;
        }

        // Lookup order: the APK native directory by file name, then an existing copy in
        // dynamicLoadDir, then a fresh copy from resRootDir/libs if its hash matches the config.
        // An empty nativeLibDir loads nothing.
        if ( !TextUtils.isEmpty(this.nativeLibDir) ) {
            String nativeLibBuiltInFile = this.nativeLibDir + "/" + libFileName;
            File libBuiltIn = new File(nativeLibBuiltInFile);
            if ( !libBuiltIn.exists() ) {
                if ( !TextUtils.isEmpty(this.dynamicLoadDir) ) {

                    File lib = new File(this.dynamicLoadDir + "/" + libFileName);
                    if ( !lib.exists() ) { // copy from res dir.
                        String libResFile = this.resRootDir + "/libs/" + libFileName;
                        File libRes = new File(libResFile);
                        if ( libRes.exists() ) {
                            if ( isLibHashValid(libRes) ) {
                                File libR = FileSystemUtils.copyFile(libResFile, this.dynamicLoadDir + "/" + libFileName);
                                lib = libR;
                            } else {
                                logger.e("Failed to load lib:" + libFileName + ", detail:hash mismatch");
                            }
                        }
                    }
                    if ( lib.exists() ) {
                        loadLib(lib.getPath(), libFileName);
                    } else {
                        logger.e("Failed to load lib:" + libFileName + ", detail:file not exist");
                    }
                } else {
                    try {
                        System.load(this.dynamicLoadDir + "/" + libFileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        logger.e("Failed to load lib:" + libName + ", detail:" + e.getMessage());
                    }
                }
            } else {
                // The built-in file is loaded by full path but logged under the short library
                // name.
                loadLib(nativeLibBuiltInFile, libName);
            }
        }
    }

    /** Loads a native library file; a failure, a link error too, is only logged under the given name. */
    private static void loadLib(String path, String name) {
        try {
            System.load(path);
        } catch (Throwable e) {
            e.printStackTrace();
            logger.e("Failed to load lib:" + name + ", detail:" + e.getMessage());
        }
    }

    /**
     * 校验动态库文件的hash是否与服务器配置一致
     */
    private boolean isLibHashValid(File lib) {
        // Accepts the file when any configured game, not only the current type, lists a library
        // whose name ends the file name and whose cid equals the computed content id. Without a
        // game list, no file is accepted.
        if ( gameConfig == null || gameConfig.games == null ) {
            return false;
        }
        String libMD5 = CIDUtils.getCidHex(lib);
        if ( libMD5 == null ) {
            return false;
        }
        for ( GameDownloadInfo game : gameConfig.games ) {
            if ( game == null || game.nativeLibs == null ) {
                continue;
            }
            for ( NativeLib info : game.nativeLibs ) {
                if ( info != null && info.name != null && lib.getName().endsWith(info.name)
                        && libMD5.equals(info.cid) ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断游戏资源是否已加载过
     *
     * @param type 游戏类型
     * @return true if loaded.
     */
    public final boolean isLoaded(int type) {
        return loadedFlags.get(type) != null ? loadedFlags.get(type) : false;
    }

    /**
     * 必须在{@link #init}之后调用，检查所有等待中游戏的资源。
     */
    public final void loadAllResources() {
        // Skips type 7; the first remaining game sets busy, so each later one lands in
        // pendingTypes and runs when the previous one finishes.
        for ( GameInfo info : KoGameManager.getInstance().getWaitingGames() ) {
            if ( info.type == 7 ) {
                continue;
            }
            int type = info.type;
            loadResources(appContext, type);
        }
    }

    /**
     * 游戏资源是否在解压中
     *
     * @param type 游戏类型
     * @return true if in unzipping.
     */
    public final boolean isUnzipping(int type) {
        return unzippingFlags.get(type) != null ? unzippingFlags.get(type) : false;
    }

    /**
     * 用于通过判断动态库文件是否存在以验证资源是否有效。
     *
     * @return true if exists.
     */
    public final boolean isLibAvailable(int type) {
        // Type 0 is handled as type 5.
        if ( type == 0 ) {
            type = 5;
        }
        // 动态加载总开关
        boolean result = dynamicLoadEnabled;
        // With dynamic loading off, the libraries are assumed present because loadNativeLib then
        // uses System.loadLibrary.
        if ( !dynamicLoadEnabled ) {
            return true;
        }

        // Type 7 skips the file check, and result keeps dynamicLoadEnabled, which is true here, so
        // it is reported available.
        if ( type != 7 ) {
            // KO Lib exit or not.

            String[] libs = null;
            boolean libsExist = false;
            if ( type == 5 ) {
                libs = libNamesArc;
            }
            if ( type == 6 ) {
                libs = libNamesPsp;
            }

            for ( String libName : libs ) {
                // The APK native directory is checked first; only if a library is missing there
                // does the return fall back to checkDynamicLibs. Example: type 6 with
                // libppsspp_jni.so bundled but libnative_audio.so absent is decided by the kolibs
                // copies.
                File lib = new File(this.nativeLibDir + "/lib" + libName + ".so");
                boolean libExists = lib.exists();
                if ( !libExists ) {
                    libsExist = false;
                    break;
                }
                libsExist = true;
            }
            result = libsExist;
        }
        return result ? result : checkDynamicLibs(type);
    }


}
