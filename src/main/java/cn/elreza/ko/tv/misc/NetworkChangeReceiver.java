package cn.elreza.ko.tv.misc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.elreza.ko.net.NetWorkManager;

/**
 * Shows the network tip when the connection is lost and hides it when it is back.
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
    final NetworkTipView view;

    NetworkChangeReceiver(NetworkTipView view, byte marker) {
        this.view = view;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (NetWorkManager.getInstance().hasNetwork()) {
            NetworkTipView.slideOut(view);
        } else {
            view.slideIn();
        }
    }
}
