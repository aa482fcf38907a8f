/*
 * Restarts loading through KoGameManager.startLoading when a network change reports a type other
 * than 0 and the earlier server request has not succeeded, as shown by serverRequested being
 * false.
 */
package cn.elreza.ko.game;

import cn.elreza.ko.net.NetWorkManager.INetWorkChangeListener;

/**
 * 网络监听，如果之前没有请求成功，并且网络可用，就重新请求
 */
public final class NetworkChangeListener implements INetWorkChangeListener {

    final KoGameManager gameCenter;

    NetworkChangeListener(KoGameManager gameCenter) {
        this.gameCenter = gameCenter;
    }

    @Override
    public final void onNetWorkChanged(int type) {
        if (type != 0 && !gameCenter.serverRequested) {
            gameCenter.startLoading();
        }
    }
}
