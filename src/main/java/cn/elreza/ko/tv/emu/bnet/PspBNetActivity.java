/*
 * PSP battle-net screen on top of PspMainActivity. onCreate reads the user and server entries from
 * the intent, loads the game's resource apk and puts a BNetSidebarFragment in the sidebar
 * container. It also builds the network tip overlay, the change listener and the PspBNetHandler.
 * The listener is registered only while the screen is resumed. When onNetworkChanged sees the
 * network come back, it requests the online PSP list and queues message 111 after 15 seconds.
 * onOnlineListResult starts the server connection on a new thread when a result lists no room.
 * onDestroy drops pending handler messages and unloads the resource apk.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.elreza.emulator.psp.NativeGLView;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.report.ReportEvent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.data2.PspServerEntry;
import cn.elreza.ko.tv.data2.RoomListResult;
import cn.elreza.ko.tv.emu.PspMainActivity;
import cn.elreza.ko.tv.fragments.BNetSidebarFragment;
import cn.elreza.ko.tv.misc.NetworkTipView;
import cn.elreza.ko.util.ToastUtils;

import com.calvilio.user.sdk.bean.UserInfoEntry;

import java.io.FileNotFoundException;

public class PspBNetActivity extends PspMainActivity {

    static final Logger logger = Logger.getLogger(PspBNetActivity.class);
    private UserInfoEntry userInfo;
    private PspServerEntry serverEntry;
    private int disconnectIcon = R.drawable.vs_gameinfo_ico_network_disconnect;
    private ViewGroup contentView;
    private NetworkTipView overlayHelper;
    private PspNetWorkChangeListener networkListener;
    boolean hasNetwork;
    private FrameLayout sidebarContainer;
    private TextView bottomTipView;
    private boolean sidebarHidden;
    boolean destroyed = false;
    PspBNetHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so they are already set during the parent's
        // onCreate. Either may be null if the launching intent lacks it.
        userInfo = (UserInfoEntry) getIntent().getSerializableExtra("psp_user_info_entry");
        serverEntry = (PspServerEntry) getIntent().getSerializableExtra("psp_server_entry");
        super.onCreate(savedInstanceState);
        // userInfo may be null here, and reporting is then skipped. configPspServer and
        // requestOnlinePspList then do nothing.
        if (userInfo != null) {
            ReportEvent.setUser(String.valueOf(userInfo.userID.getValue()), userInfo.token);
        }
        // gameInfo is not assigned in this class and must be non-null once super.onCreate returns.
        final int gameId = gameInfo.id;
        // On a failed load the screen is finished, but finish does not return from onCreate. The
        // views, overlay, listener and handler below are still created, and onPause and onDestroy
        // use them.
        try {
            ApkResourceManager.getInstance().loadApk(gameId);
            logger.ii("Res apk for %s is loaded successfully!", gameId);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            logger.e(e);
            ToastUtils.showToast(PspBNetActivity.this, R.string.ko_loading_data_failed);
            PspBNetActivity.this.finish();
        } catch (Exception e) {
            logger.e(e);
            ToastUtils.showToast(PspBNetActivity.this, R.string.ko_loading_data_failed);
            PspBNetActivity.this.finish();
        }
        contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        sidebarContainer = (FrameLayout) findViewById(R.id.ko_bnet_ppspp_sidebar_fyt_container);
        bottomTipView = (TextView) findViewById(R.id.ko_bnet_ppspp_bottom_up_tip);
        // The background is looked up by name in the resource apk loaded above.
        ApkResourceManager.getInstance().setBackground(bottomTipView, "vs_gameinfo_ppsspp_bg_float_bottom");
        BNetSidebarFragment f = BNetSidebarFragment.newInstance(gameInfo.id, userInfo);
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // Any fragment already in the container is replaced; the new one is tagged
        // ppspp_siderbar_fragment.
        trans.replace(R.id.ko_bnet_ppspp_sidebar_fyt_container, f, "ppspp_siderbar_fragment");
        trans.commitAllowingStateLoss();
        contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        overlayHelper = new NetworkTipView(contentView, disconnectIcon, (byte) 0);
        networkListener = new PspNetWorkChangeListener(this);
        // Connectivity at creation. onNetworkChanged compares each new state against this value to
        // detect the network coming back.
        hasNetwork = NetWorkManager.getInstance().hasNetwork();
        handler = new PspBNetHandler(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending message and callback, including a queued 111, before the handler
        // reference is cleared.
        handler.removeCallbacksAndMessages(null);
        overlayHelper = null;
        networkListener = null;
        handler = null;
        destroyed = true;
        ApkResourceManager manager = ApkResourceManager.getInstance();
        manager.recycleCache();
        manager.unloadApk();
        ApkResourceManager.clearView(contentView);
    }

    @Override
    public void onPause() {
        super.onPause();
        overlayHelper.stopListening(this);
        NetWorkManager m = NetWorkManager.getInstance();
        m.unregisterNetWorkChangeListener(networkListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so the overlay and the network listener are active only while the
        // screen is in the foreground.
        overlayHelper.startListening(this);
        NetWorkManager m = NetWorkManager.getInstance();
        m.registerNetWorkChangeListener(networkListener);
    }

    @Override
    protected final void initGLView() {
        // The view id must be in the ko_emu_ppspp_bnet_activity layout that setContentLayout sets.
        glView = (NativeGLView) findViewById(R.id.ppspp_native_glview);
        glView.setActivity(this);
    }

    private PspStartNetRunnable configRunnable;

    /**
     * Does nothing without userInfo; needs serverEntry non-null. The connection is started on a
     * new thread, so it stays off the main thread.
     */
    @Override
    protected final void configPspServer() {
        if (userInfo == null) {
            return;
        }
        final int gameId = gameInfo.id;
        final int uid = userInfo.userID.getValue();
        final String nickName = userInfo.nickName;
        final String ip = serverEntry.lobbyIp;
        final int port = serverEntry.lobbyPort.getValue();
        final String token = userInfo.token;
        new StringBuilder("configPspServer gameId:").append(gameId).append(" iUid:").append(uid).append(" Strip:")
                .append(ip).append(" iport:").append(port).append(" sToken:").append(token);
        // Each call builds a new PspStartNetRunnable from the current ids, address and token,
        // keeps it in configRunnable and starts it on its own thread. A second call starts a
        // second thread.
        configRunnable = new PspStartNetRunnable(PspBNetActivity.this, gameId, uid, nickName, ip, port, token);
        new Thread(configRunnable).start();
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.ko_emu_ppspp_bnet_activity);
    }

    @Override
    protected final void openGameDetail() {
        int gameID = gameInfo.id;
        Intent intent = new Intent();
        // The game id goes in the KOExtenal_Game_ID extra, and startActivity is called before the
        // parent's openGameDetail runs.
        intent.setAction("ko.intent.action.GAME_DETAIL_NEW2");
        intent.putExtra("KOExtenal_Game_ID", gameID);
        this.startActivity(intent);
        super.openGameDetail();
    }

    /**
     * sidebarHidden starts false, so the first call hides the sidebar and shows the bottom tip,
     * and the next call reverses that. After any call exactly one of the two views is visible.
     */
    @Override
    public final void toggleSidebar() {
        if (sidebarHidden) {
            sidebarContainer.setVisibility(View.VISIBLE);
            bottomTipView.setVisibility(View.GONE);
            sidebarHidden = false;
        } else {
            sidebarContainer.setVisibility(View.GONE);
            bottomTipView.setVisibility(View.VISIBLE);
            sidebarHidden = true;
        }
    }

    /**
     * Does nothing without userInfo. The game and user ids go as an unencrypted JSON body to the
     * snsKoboxServer host. The response is parsed as RoomListResult and handed to
     * PspRequestCallback.
     */
    final void requestOnlinePspList() {
        if (userInfo == null) {
            return;
        }
        KORequest request = new KORequest("getPspOnlineList.do");
        request.buildRequestParams2Json = true;
        request.isParamRequireEncrypt = false;
        request.host = ServerConfigsManager.getServerConfigs().snsKoboxServer;
        request.put("gameID", gameInfo.id);
        request.put("userID", userInfo.userID.getValue());
        KORequestWorker<RoomListResult> worker = new KORequestWorker<RoomListResult>(false);
        worker.doPostRequest(this, request, RoomListResult.class, new PspRequestCallback(this, this));
    }

    /** Starts the PSP server connection when nobody is online for this game. */
    static void onOnlineListResult(PspBNetActivity activity, RoomListResult result) {
        // A null result counts as an empty list; a non-null result must have a non-null roomList.
        // configPspServer still returns early without userInfo.
        if (result == null || result.roomList.length == 0) {
            activity.configPspServer();
        }
    }

    /**
     * A disconnect shows a toast. A connect after no network requests the online list and queues
     * message 111 after 15 seconds. A connect while hasNetwork is already true does nothing.
     * hasNetwork is updated last, so the check sees the previous state: false then true triggers
     * the request once, and a second true does not.
     */
    static void onNetworkChanged(PspBNetActivity activity, boolean connected) {
        if (!connected) {
            ToastUtils.showToast(activity, R.string.ko_network_connect_fail);
        } else if (!activity.hasNetwork) {
            activity.requestOnlinePspList();
            activity.handler.sendEmptyMessageDelayed(111, 15000L);
        }
        activity.hasNetwork = connected;
    }

    @Override
    public final boolean shouldUseMenu() {
        return true;
    }
}
