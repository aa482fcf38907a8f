/*
 * Broadcast receiver that calls an optional QuitCallback when a broadcast with one specific action
 * arrives.
 */
package cn.elreza.ko.tv.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.elreza.ko.log.Logger;

public class QuitRequestReceiver extends BroadcastReceiver {
  private static final Logger LOG = Logger.getLogger(QuitRequestReceiver.class);

  /**
   * Null by default, so broadcasts that arrive before it is assigned are dropped.
   */
  public QuitCallback callback;

  @Override
  public void onReceive(Context context, Intent intent) {
    if ("cn.elreza.ko.tv.receivers.VGPPspQuitReceiver".equalsIgnoreCase(intent.getAction())) {
        if (this.callback != null) {
            this.callback.onQuit();
        }
    }
  }
}
