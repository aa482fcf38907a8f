/*
 * Startup screen that drives a chain of asynchronous steps before handing over to the next
 * activity. onCreateView installs GlRenderer; when the GL surface is created the renderer records
 * GPU info and posts NetworkCheckRunnable, which either fetches server configs (whose listener
 * calls requestHardwareInfo and then requestStartupData) or calls requestStartupData directly.
 * requestStartupData sends the optional video switch request and the prologues request, and
 * reports launch and device events. The callbacks come back through the package-private exitArena,
 * openMainFrame and requestStartupData, and share the static logger and keyHandler.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.arena.ArenaApplication;
import cn.elreza.ko.tv.arena.MainFrameActivity;
import cn.elreza.ko.tv.arena.model.ArenaConfig;
import cn.elreza.ko.tv.data.StorageManager;
import cn.elreza.ko.tv.data2.HardwareInfo;
import cn.elreza.ko.tv.data2.MaskConfig;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.animation.DeviceConfig;
import cn.elreza.ko.tv.dialogs.PromptDialogFragment;
import cn.elreza.ko.tv.request.ApiRequest;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.bnet.request.TokenRequest;
import cn.elreza.ko.bnet.request.ResultWorker;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.support.prefs.PrefKeys;
import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.ThreadPoolUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.views.KOHProgressBar;
import cn.elreza.tv.gamebox.R;
import cn.elreza.tv.gamebox.VideoSwitch;

import java.util.Properties;

/**
 * K.O君登场
 */

public class ProloguesFragment extends Fragment {

    static final Logger logger = Logger.getLogger(ProloguesFragment.class);
    private View contentView;
    private KOHProgressBar progressBar;
    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView hintView;
    private TextView versionView;
    private ImageView backgroundView;
    private GLSurfaceView glSurface;
    /**
     * Package-private so the key listeners can forward left and right key events to it.
     */
    PromptDialogFragment keyHandler;
    /**
     * Bound to the main looper in onCreateView; onDestroy drops anything still posted to it.
     */
    private Handler handler;
    private PrimaryKeyListener primaryKeyListener = new PrimaryKeyListener(this);
    private SecondaryKeyListener secondaryKeyListener = new SecondaryKeyListener(this);

    private boolean active = true;
    private boolean requested = false;

    /**
     * Collects CPU, RAM, GPU and model details and sends them to game_gethardware.fcg; the
     * HardwareInfo answer goes to PspConfigCallback. It reads DeviceUtils.GL_RENDERER and
     * GL_VERSION, which GlRenderer sets before the network check that leads here.
     */
    protected static void requestHardwareInfo(Context context) {
        String serialno = DeviceUtils.getSystemProperty("ro.hardware");
        // MemTotal comes back like "2048000 kB"; stripping the unit leaves "2048000", and a
        // missing entry gives an empty string.
        String memTotal = DeviceUtils.getMemInfo().getProperty("MemTotal", "").replace(" kB", "");
        // Example: renderer "R" and version "OpenGL ES 2" give "R (OpenGL ES 2)".
        String hardware = DeviceUtils.GL_RENDERER.concat(" (").concat(DeviceUtils.GL_VERSION).concat(")");
        String device = DeviceUtils.getModelString();
        ApiRequest request = new ApiRequest("game_gethardware.fcg");
        request.put("cpu", serialno);
        request.put("cpucount", String.valueOf(DeviceUtils.getCpuCount()));
        request.put("ram", memTotal);
        request.put("gpu", hardware);
        request.put("device", device);

        KORequestWorker worker = new KORequestWorker();
        worker.doRequest(context, request, HardwareInfo.class, new PspConfigCallback(context));
    }

    /**
     * Runs the ini update on the shared thread pool so file reading and writing stay off the
     * calling thread.
     */
    protected static void applyPspConfig(Context context, HardwareInfo pspConfig) {
        ThreadPoolUtils.getInstance().execute(new PspIniWriter(context, pspConfig));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.kohx_fragment_prologues, container, false);
        handler = new Handler(Looper.getMainLooper());
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.root_layout);
        progressBar = (KOHProgressBar) contentView.findViewById(R.id.progress);
        titleView = (TextView) contentView.findViewById(R.id.title);
        hintView = (TextView) contentView.findViewById(R.id.hint);
        versionView = (TextView) contentView.findViewById(R.id.version);
        backgroundView = (ImageView) contentView.findViewById(R.id.background);
        backgroundView.setBackgroundResource(R.drawable.prologues_background);
        progressBar.setProgressBackground(R.drawable.kohx_loading_view_wheel);

        String versionName = AppUtils.getVersionName(getActivity());
        versionView.setText("V" + versionName);

        // If the application has not finished initialising, the user is shown a toast and the
        // arena exits.
        if (!ArenaApplication.getInstance().ready) {
            ToastUtils.showToast(getActivity(), R.string.arena_loading_init_failed, Toast.LENGTH_LONG);
            exitArena();
        }

        glSurface = (GLSurfaceView) contentView.findViewById(R.id.gl_surface);
        // Requests an RGBA 8888 surface with a 16-bit depth buffer and no stencil; the translucent
        // holder format matches that alpha channel.
        glSurface.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glSurface.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Setting the renderer starts the GL thread, and its onSurfaceCreated is what starts the
        // whole startup chain.
        glSurface.setRenderer(new GlRenderer(this));
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A null token removes every pending callback and message, so nothing posted earlier runs
        // after destruction.
        handler.removeCallbacksAndMessages(null);

        glSurface = null;

        ResourceLoader.clearListener();
    }

    /**
     * Called by both key listeners when Back is released, and by onCreateView when the application
     * is not ready.
     */
    final void exitArena() {
        ArenaApplication app = (ArenaApplication) ArenaApplication.getInstance();
        app.exit(null);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Fallback for every path that does not show the prologues page: failed or empty prologues
     * responses and a failed background image load. Finishing the activity keeps this screen off
     * the back stack.
     */
    final void openMainFrame() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), MainFrameActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Reached from the network check when there is no network, or after server configs return code
     * 0. Both requests are asynchronous; the screen change happens later in ProloguesCallback,
     * while the statistics below are sent right away.
     */
    final void requestStartupData() {
        Activity activity = getActivity();
        if (activity == null) {
            logger.e("onServerConfigsResp  getActivity()=null");
            return;
        }
        // The function-flag request is sent only when VideoSwitch reports a pending default;
        // VideoSwitchCallback applies its answer.
        if (VideoSwitch.isDefaultPending()) {
            TokenRequest switchRequest = new TokenRequest(
                    ServerConfigsManager.getServerConfigs().snsServer,
                    "wc3",
                    "getFunctionTriger.do");
            KORequestWorker<MaskConfig> switchWorker = new KORequestWorker<MaskConfig>();
            // This endpoint's response is read as plain data, not encrypted.
            switchWorker.isResponseEncrypted = false;

            logger.dd("requestVideoSwitch req:%s", switchRequest.getFullUrl());
            switchWorker.doPostRequest(activity, switchRequest, MaskConfig.class, new VideoSwitchCallback(this));
        }
        // The prologues config comes from the kobox server under the tv prefix; ProloguesCallback
        // then chooses between the prologues page and the main frame.
        TokenRequest request = new TokenRequest("getArenaPrologues.do");
        request.prefix = "tv";
        request.host = ServerConfigsManager.getServerConfigs().snsKoboxServer;
        new ResultWorker().doRequest(activity, request, ArenaConfig.class, 1, new ProloguesCallback(this));

        if (getActivity() != null) {
            UserEvents.recordLaunch(getActivity());
        }
        // A new user produces an Install event with type 1, and any other user a Launch event with
        // type 2; isFirstLaunch carries the same boolean.
        boolean isNewUser = UserEvents.isNewUser(getActivity().getApplication());
        ReportEvent onLaunch = new ReportEvent();
        onLaunch.addParam("userID", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
        onLaunch.addParam("token", BnetUserManager.loadCachedAccount().getLoginUserToken());
        onLaunch.setEventId(isNewUser ? "Install":"Launch");
        onLaunch.addParam("post", "game_base");
        onLaunch.addParam("mac", DeviceUtils.getUDID(getActivity().getApplicationContext()));
        onLaunch.addParam("type", String.valueOf(isNewUser ? 1 : 2));
        onLaunch.addParam("isFirstLaunch", String.valueOf(isNewUser));
        onLaunch.addParam("channel", AppUtils.getKOChannel(getActivity().getApplicationContext()));
        onLaunch.addParam("version", String.valueOf(AppUtils.getVersionCode(getActivity().getApplicationContext())));
        onLaunch.addParam("launchfrom", "1");
        StatReporter.report(getActivity().getApplicationContext(), onLaunch);

        // The device report is sent unless the boolean stored under deviceReportedKey plus the
        // version code is true. For example, version code 42 checks the key with "42" appended, so
        // each new version code starts from the false default.
        if (!SharedPreferenceUtils.getBoolean(getActivity().getApplicationContext(), PrefKeys.deviceReportedKey.concat(String.valueOf(AppUtils.getVersionCode(getActivity().getApplicationContext()))), false)) {
            ReportEvent statEvent = new ReportEvent();
            Properties cpuInfo = DeviceUtils.getCPUInfo();
            Properties memInfo = DeviceUtils.getMemInfo();
            long totalIn2RomSize = 0;
            long totalOutRomSize = 0;
            // Storage entries of type 1 are summed into the inrom total and all other entries into
            // exrom; both are sent as human-readable sizes.
            for (StorageInfo storageInfo : StorageManager.getInstance().storageList) {
                if (storageInfo.type == 1) {
                    totalIn2RomSize += storageInfo.size;
                } else {
                    totalOutRomSize += storageInfo.size;
                }
            }
            statEvent.setEventId(UserEvents.getEventName(4));
            statEvent.addParam("post", "game_device");
            statEvent.addParam("deviceid", DeviceUtils.getUDID(getActivity().getApplicationContext()));
            statEvent.addParam("devicename", DeviceUtils.getModelString());
            statEvent.addParam("productname", DeviceUtils.getManufacturer());
            statEvent.addParam("cpu", cpuInfo.getProperty("Processor", ""));
            statEvent.addParam("cpucore", String.valueOf(DeviceUtils.getCpuCount()));
            statEvent.addParam("hardware", DeviceUtils.getSystemProperty("ro.hardware"));
            // Same renderer-and-version string as the hardware request, built from the values
            // GlRenderer stored.
            statEvent.addParam("gpu", DeviceUtils.GL_RENDERER.concat(" (").concat(DeviceUtils.GL_VERSION).concat(")"));
            statEvent.addParam("ram", memInfo.getProperty("MemTotal", ""));
            statEvent.addParam("inrom", FileSystemUtils.getHumanReadableSize(totalIn2RomSize, false));
            statEvent.addParam("exrom", FileSystemUtils.getHumanReadableSize(totalOutRomSize, false));
            statEvent.addParam("display",
                    String.valueOf(DeviceUtils.getScreenWidth(getActivity().getApplicationContext())) + "*"
                            + String.valueOf(DeviceUtils.getScreenHeight(getActivity().getApplicationContext())));
            statEvent.addParam("dpi", String.valueOf(DeviceUtils.getDensity()));
            // Joins the API level and release name with a double underscore, e.g. "28__9".
            statEvent.addParam("version", Build.VERSION.SDK_INT + "__" + Build.VERSION.RELEASE);
            statEvent.addParam("aliyunsdkversion", DeviceConfig.sensorSdkVersion);
            StatReporter.report(getActivity().getApplicationContext(), statEvent);
        }
    }

}
