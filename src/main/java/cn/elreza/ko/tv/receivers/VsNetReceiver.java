/*
 * Starts KoGameService when a network broadcast reports a current network type of 1 or 2 that
 * differs from the last type seen.
 */
package cn.elreza.ko.tv.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.tv.services.KoGameService;

/**
 * 监听网络状态广播
 */
public class VsNetReceiver extends BroadcastReceiver {

  private static final Logger LOG = Logger.getLogger(VsNetReceiver.class);

  /**
   * Starts at 0, so the first broadcast with type 1 or 2 starts the service; e.g. 0→1 starts it,
   * 1→1 does nothing, and 1→0 only records 0.
   */
  private int lastNetWorkType = 0;

  @Override
  public void onReceive(Context context, Intent intent) {
    int netType = NetWorkManager.getInstance().getCurrentNetWorkType();
    new StringBuilder("onReceive").append(intent.getAction()).append("netType is").append(netType);
    if (netType != this.lastNetWorkType) {
      switch (netType) {
        case 1:
        case 2:
          if (netType != 0) {
            Intent KoServiceIntent = new Intent(context, KoGameService.class);
            context.startService(KoServiceIntent);
          }
          break;
        default:
      }
      this.lastNetWorkType = netType;
    }
  }
}
