/*
 * Holds the avatar activity only weakly, and on each message copies that reference into the
 * activity field before the default Handler dispatch, so the field becomes null once the activity
 * has been collected.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class AvatarHandler extends Handler {

  public AvatarHandler(ModifyAvatarActivity mainActivity) {
    this.activityRef = new WeakReference<ModifyAvatarActivity>(mainActivity);
  }

  ModifyAvatarActivity activity;

  WeakReference<ModifyAvatarActivity> activityRef;

    @Override
    public final void handleMessage(Message message) {
            this.activity = this.activityRef.get();
            super.handleMessage(message);

    }
}
