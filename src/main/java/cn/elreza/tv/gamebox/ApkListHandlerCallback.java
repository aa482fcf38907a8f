/*
 * Handler callback for ApkListActivity that handles no message: every what value falls to the
 * default branch and returns false, so the Handler goes on to its own handleMessage.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;

final class ApkListHandlerCallback implements Handler.Callback {
    final ApkListActivity activity;

    private ApkListHandlerCallback(ApkListActivity apkListActivity) {
        this.activity = apkListActivity;
    }

    ApkListHandlerCallback(ApkListActivity apkListActivity, byte b) {
        this(apkListActivity);
    }

    public final boolean handleMessage(Message message) {
        switch (message.what) {
            default:
                return false;
        }
    }
}
