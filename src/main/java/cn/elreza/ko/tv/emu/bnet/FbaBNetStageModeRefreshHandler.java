/*
 * On message 101, plays the insert-coins step through the activity's static playInsertCoins if the
 * weakly held activity still exists. Every other message, and 101 after the activity is gone, is
 * dropped, and base Handler.handleMessage is never called.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class FbaBNetStageModeRefreshHandler extends Handler {
    WeakReference<FbaBNetStageModeActivity> activityRef;

    public FbaBNetStageModeRefreshHandler(FbaBNetStageModeActivity fbaBNetStageModeActivity) {
        this.activityRef = new WeakReference(fbaBNetStageModeActivity);
    }

    @Override
    public final void handleMessage(Message message) {
        FbaBNetStageModeActivity fbaBNetStageModeActivity = (FbaBNetStageModeActivity) this.activityRef.get();
        switch (message.what) {
            case 101:
                if (fbaBNetStageModeActivity != null) {
                    FbaBNetStageModeActivity.playInsertCoins(fbaBNetStageModeActivity);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
