/*
 * Continues startup once server configs have been requested. With code 0 and the fragment still
 * reachable, it calls initBnet if the cached account is not inited and sends the hardware request
 * when an activity is attached, then calls requestStartupData. Any other code ends the chain here,
 * so this listener leads to no screen change.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.app.Activity;

import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.arena.ArenaApplication;
import cn.elreza.ko.bnet.user.BnetUserManager;

import java.lang.ref.WeakReference;

final class ServerConfigResponseListener implements ServerConfigsManager.OnServerConfigResponseListener {

    /**
     * Weak, so the pending config request does not keep the fragment alive.
     */
    private WeakReference<ProloguesFragment> fragmentRef;
    private ProloguesFragment fragment;

    public ServerConfigResponseListener(ProloguesFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void onFinished(int code) {
        ProloguesFragment.logger.dd("RequestServerConfigCallback:%d", code);
        Activity activity;
        if (code == 0) {
            fragment = fragmentRef.get();
            if (fragment != null) {
                activity = fragment.getActivity();
                if (activity != null) {
                    if (!BnetUserManager.loadCachedAccount().isInited()) {
                        KoCoreApplicationImpl.initBnet(ServerConfigsManager.getServerConfigs(), activity);
                    }
                    ProloguesFragment.requestHardwareInfo(ArenaApplication.getInstance().application.getApplicationContext());
                }
                fragment.requestStartupData();
            }
        } else {
            fragment = fragmentRef.get();
            if (fragment != null) {
                activity = fragment.getActivity();
            }
        }
    }
}
