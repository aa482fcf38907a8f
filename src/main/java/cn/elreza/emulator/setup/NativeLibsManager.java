/*
 * Singleton that decides whether the emulator's native libraries are available and, when they are
 * not, fetches, unpacks and checks them. checkNativeLibsReady looks for each name in libNames as a
 * built-in .so file, and if one is missing it checks previously saved server info against the
 * files in libsDir. startDownload sets up the paths, the context and the handler, then
 * requestNativeLibs asks the server for the library info. NativeLibRequestCallback, the download
 * and unzip listeners and NativeLibCopyCallback carry the work forward and report through the
 * handler, which updates busy, downloading and progress and calls the registered listeners. Each
 * failure goes through sendFailedMsg, whose counter allows up to three delayed retries while a
 * network is present.
 */
package cn.elreza.emulator.setup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import cn.elreza.emulator.download.DownloadInfo;
import cn.elreza.emulator.download.NativeLib;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.NetRequestCacheManager;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.resource.RuntimeMode;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.CIDUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.util.ToastUtils;

import com.google.gson.Gson;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 模拟器Native库的管理类
 */
public class NativeLibsManager {
    public static final Logger logger = Logger.getLogger(NativeLibsManager.class);

    /**
     * Created on the first getInstance call and then shared by all callers and by the callback
     * classes.
     */
    private static NativeLibsManager instance;
    /**
     * A weak reference to the context used for requests, toasts and preferences.
     */
    WeakReference<Context> contextRef;
    /**
     * The NativeLib path provided by the system(in Build-in ROM).
     */
    public String nativeLibDir;
    /**
     * The Libs directory of application Files folder.
     */
    public String libsDir;
    /**
     * 记录请求Native库时传的pid参数
     */
    int pid;
    /**
     * 模拟器中所有相关Native Lib的名称<p/>
     * Note: 这里的文件名都只有的名字部分，没有扩展名和前缀，如: libconfig.so -- config
     */
    public final static String[] libNames = {"arc", "emu", "gba", "m4a", "m4a-jni", "native_audio", "nes", "ppsspp_jni", "snes_comp"};

    /**
     * 模拟器native lib是否已就绪
     */
    public static boolean libsReady = false;
    /**
     * 模拟器所需的Native Libs的信息(对应服务端的json文件)<p/>
     */
    public DownloadInfo libsInfo;

    /**
     * initPaths sets these to the PSP folder under the app's SD-card root and to raw/roms.zip
     * under the resource directory; the unzip listener copies its extracted files to them.
     */
    public String pspResPath = "";
    public String romsPath = "";

    /**
     * Handler and listeners
     */
    NativeLibHandler handler;
    /**
     * Created by startDownload or addListener; while it is null the handler drops every message.
     */
    ArrayList<NativeLibCallback> listeners;

    /**
     * Set true when the info request is sent, and false again on finish, on a final error or on a
     * retry that finds no network.
     */
    public boolean downloading = false;
    /**
     * 记录当前libs的下载过程是否处于活跃状态(即：在disk上的下载和解压过程)
     */
    boolean busy = false;

    /**
     * 记录当前Native libs的下载/解压进度
     */
    public float progress = 0;// Init to 0, means libs.zip is not download.

    /**
     * Defines if use the custom emulator libs instate of default library. <p>
     * By default is true .
     */
    public boolean enabled = true;

    /**
     * 请求失败后的重试次数记录，最多重试3次
     */
    private int timeoutCount = 0;


    private NativeLibsManager() {

    }

    public static NativeLibsManager getInstance() {
        if (instance == null) {
            instance = new NativeLibsManager();
        }
        return instance;
    }


    void showStopToast(int stringId) {
        Context context = contextRef.get();
        logger.ee("showStopToast,%s", stringId);
        // Raising the counter to 3 makes the next sendFailedMsg skip the retry and report to
        // listeners, which also sets the counter back to 0.
        timeoutCount = 3;
        if (context != null) {
            ToastUtils.showToast(context, stringId);
        }
    }

    /**
     * 发送请求失败msg，有网络时延迟重新请求(最多3次)，否则通知Listener失败
     *
     * @param errorCode 错误码
     * @param cause     失败原因
     */
    void sendFailedMsg(int errorCode, String cause){

        logger.r("failed  " + errorCode + " " + cause);
        // Example: from 0 with a network, three failures each schedule a retry one second later
        // and bring the count to 3, and the fourth goes to listeners as MSG_ERROR and resets it. A
        // success never resets the count. This needs the handler that initPaths creates.
        if (NetWorkManager.getInstance().hasNetwork() && timeoutCount < 3) {
            timeoutCount ++;
            handler.sendEmptyMessageDelayed(NativeLibHandler.MSG_API_RETRY, 1000);
        } else {
            timeoutCount = 0;
            Message msg = handler.obtainMessage(NativeLibHandler.MSG_ERROR);
            msg.arg1 = errorCode;
            msg.obj = cause;
            msg.sendToTarget();
        }
    }

    public static boolean hasNetwork(Context context) {

        // The device counts as online when any reported network is CONNECTED; without a
        // ConnectivityManager the result is false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
        if (networkInfo != null && networkInfo.length > 0) {
            for (int j = 0; j < networkInfo.length; j++) {
                if (networkInfo[j].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 请求模拟器所需的Native库的下载信息，
     *
     * @param context 上下文
     * @param pid     产品的id
     */
    final void requestNativeLibs(Context context, int pid) {

        String pidStr = String.valueOf(pid);
        String verCode = String.valueOf(AppUtils.getVersionCode(context));
        String abi = Build.CPU_ABI;
        String product = Build.PRODUCT;
        String device = Build.DEVICE;
        // When the build's product or device name matches one of these values, the requested ABI
        // is forced to armeabi-v7a instead of Build.CPU_ABI.
        boolean isDroid4X = "Droid4X".equals(product) || "Droid4X".equals(device) ||
                "vbox86p".equals(product) || "vbox86p".equals(device);
        abi = isDroid4X ? "armeabi-v7a" : Build.CPU_ABI;
        StringBuffer urlSb = new StringBuffer();
        // The URL is the configured download server with a trailing slash ensured, then libs/ or
        // sdk/ by runtime mode, then the file name. For example, server S, standalone mode, pid 5,
        // version 12 and ABI armeabi-v7a give S/libs/native_libs_p5_v12_armeabi-v7a.json. With no
        // server configured, the path starts at libs/ or sdk/.
        if(!TextUtils.isEmpty(ServerConfigsManager.getServerConfigs().downloadServer)){
            urlSb.append(ServerConfigsManager.getServerConfigs().downloadServer);
            if(!ServerConfigsManager.getServerConfigs().downloadServer.endsWith("/")){
                urlSb.append("/");
            }
        }
        if (RuntimeMode.isStandaloneApp()) {
            urlSb.append("libs/");
        } else {
            urlSb.append("sdk/");
        }
        urlSb.append("native_libs_").append("p").append(pidStr)
                .append("_v").append(verCode).append("_").append(abi).append(".json");

        String url = urlSb.toString();
        KORequest request = new KORequest(url, false);
        request.put("pid", String.valueOf(pid));
        request.put("channel", AppUtils.getKOChannel(context));
        request.put("version", String.valueOf(AppUtils.getVersionCode(context)));
        request.put("cpu_abi", abi);
        logger.r("libs url: " + url);
        // No response caching is used, so every call goes to the server; downloading is set before
        // sending and stays true until a finish or error.
        KORequestWorker<DownloadInfo> worker = new KORequestWorker<DownloadInfo>(NetRequestCacheManager.CACHE_POLICY_NONE);
        downloading = true;
        worker.doRequest(context, request, DownloadInfo.class, 1, new NativeLibRequestCallback(this));
    }

    private void initPaths(Context context) {
        // A null context sets nothing up, so hasPaths stays false and the handler stays null.
        if (context != null) {
            this.contextRef = new WeakReference<Context>(context);
            /**
             * Plug-in mode: the library directory will the context.getDir("plugin_lib"). <p/>
             */
            if (AppUtils.isAsPlugin(context)) {
                // As a plugin, the libraries live in the app's private plugin_lib directory;
                // otherwise they go in kolibs under the files directory, created with a single
                // mkdir.
                this.libsDir = context.getDir("plugin_lib", Context.MODE_PRIVATE).getAbsolutePath();
            } else {
                this.libsDir = context.getFilesDir().getAbsolutePath() + "/kolibs";
            }
            File f = new File(libsDir);
            if (!f.exists()) {
                f.mkdir();
            }
            // Non-system apps on API levels above 10 use the app's own native library directory;
            // system apps and older releases use /system/lib.
            if (!AppUtils.isAsSystemApp(context) && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                this.nativeLibDir = context.getApplicationInfo().nativeLibraryDir;// built-in
            } else {
                this.nativeLibDir = "/system/lib";
            }

            pspResPath = FileSystemUtils.getAppSDCardRootPath(context) + File.separator + "PSP" + File.separator + "ppssppres";
            romsPath = ResourceLoader.getResourceDir() + File.separator + "raw" + File.separator + "roms.zip";

            // The handler is created here, so it runs on the Looper of the thread that first calls
            // startDownload or checkNativeLibsReady, and every method that posts messages needs
            // this to have run.
            handler = new NativeLibHandler(this);
        }
    }

    private boolean hasPaths() {
        // Only the two directories are checked; once both are set, initPaths, and with it the
        // handler creation, is not repeated.
        return !(TextUtils.isEmpty(nativeLibDir) || TextUtils.isEmpty(libsDir));
    }

    /**
     * 启动下载模拟器Native库(如果没有下载完成或需要更新)，结果通过注册的Listener中返回 <p/>
     */
    public final void startDownload(Context context, int pid) {
        if (listeners == null) {
            listeners = new ArrayList<NativeLibCallback>();
        }
        if (!hasPaths()) {
            initPaths(context);
        }
        // The context is set on every call because the success callbacks clear this reference
        // after saving the server info.
        this.contextRef = new WeakReference<Context>(context);
        // With enabled false nothing is requested, and listeners are never called.
        if (enabled) {
            this.pid = pid;
            requestNativeLibs(context, pid);
        }
    }

    /**
     * 添加NativeLibCallback监听器
     *
     * @param listener 监听器回调
     */
    public final void addListener(NativeLibCallback listener) {
        if (listeners == null) {
            listeners = new ArrayList<NativeLibCallback>();
        }
        if (listener != null) {
            // Null is ignored; a listener added twice is called twice per event.
            this.listeners.add(listener);
        }
    }

    /**
     * 获取所需要的模拟器库文件的总大小
     */
    public final long getTotalSize() {
        // Stays 0 until a server response has been stored.
        return libsInfo != null ? libsInfo.zipSize : 0;
    }

    /**
     * 删除注册在此添加到自身的NativeLibCallback监听器
     *
     * @param listener 监听器回调
     */
    public final void removeListener(NativeLibCallback listener) {
        if (listeners != null) {
            // Removes only the first entry equal to the listener.
            listeners.remove(listener);
        }
    }

    /**
     * 检查模拟器用的Native库是否存在，不依赖任何成员变量初始化
     *
     * @param context 上下文
     * @return 检测到Native库 true, 否则返回false
     */
    public final boolean checkNativeLibsReady(Context context) {
        if (!hasPaths()) {
            initPaths(context);
        }
        if (enabled) {
            boolean result = true;
            String builtInPath = this.nativeLibDir;
            for (String name : libNames) {
                // For example, the name nes maps to nativeLibDir/libnes.so; the first missing file
                // stops the scan with false.
                String path = builtInPath + "/lib" + name + ".so";
                File file = new File(path);
                if (!file.exists()) {
                    result = false;
                    break;
                }
            }

            if (libsReady != result) {
                libsReady = result;
            }

            // 如果在System目录或是内置目录里找不到，那么判断是否在本地已经解压过，并且与最新服务器配置的一样？
            if (!libsReady) {
                // The fallback reads only the info saved under this app version's key, and
                // checking it here sends no failure messages.
                String jsonMdKey = "libs_json_v" + AppUtils.getVersionCode(context);
                String infoJson = SharedPreferenceUtils.getString(context, jsonMdKey, "");
                if (!TextUtils.isEmpty(infoJson)) {
                    Gson gson = new Gson();
                    DownloadInfo info = gson.fromJson(infoJson, DownloadInfo.class);
                    libsReady = validateNativeLibs(info, false);
                }

            }
            return libsReady;
        }
        // With the custom libraries disabled, the check always reports ready and leaves libsReady
        // unchanged.
        return true;
    }

    /**
     * 验证所需的模拟器的Native库是否存在，并且是最新的版本
     *
     * @param info     下载的Native库信息对象
     * @param notifyFailed 是否通知Listener失败
     * @return 如果存在并且是最新的，返回true, 否则返回false
     */
    boolean validateNativeLibs(DownloadInfo info, boolean notifyFailed) {
        boolean result = true;
        String errorMsg = null;
        // A null info or a null list fails, while an empty list passes because no entry can set
        // result to false.
        if (info != null && info.nativeLibs != null) {
            for (NativeLib lib : info.nativeLibs) {
                int code = 0;
                // Each entry is looked up by name in libsDir and its CID hex compared with the
                // server's value: -1 means the file is missing, -2 means its CID is empty or
                // differs.
                File nativeLib = new File(libsDir + "/" + lib.name);
                if (nativeLib.exists()) {
                    String nativeCID = CIDUtils.getCidHex(nativeLib);
                    if (TextUtils.isEmpty(nativeCID) || !nativeCID.equals(lib.cid)) {
                        code = -2;
                    }
                } else {
                    code = -1;
                }
                if (code != 0) {
                    // With notifyFailed, each bad entry calls sendFailedMsg, so two bad files use
                    // up two retries from the shared counter.
                    if (notifyFailed) {
                        errorMsg = "validateNativeLibs name = " + lib.name;
                        sendFailedMsg(code, errorMsg);
                    }
                    result = false;
                }
            }
        } else {
            result = false;
        }
        return result;
    }
}
