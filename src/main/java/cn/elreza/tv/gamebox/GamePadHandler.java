/*
 * Handler that holds the pad activity weakly, so queued messages do not keep a destroyed activity
 * reachable. Message 257 makes the activity check the item index of the focused view, but only
 * while navEnabled is false.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

final class GamePadHandler extends Handler {
    private WeakReference<MyGamePadActivity> activityRef;

    public GamePadHandler(MyGamePadActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        MyGamePadActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 257:
                if (!activity.navEnabled) {
                    View focusedView = activity.getCurrentFocus();
                    if (focusedView != null) {
                        activity.checkItemIndex(focusedView.getId());
                    }
                }
                break;
            // Any other what code is ignored, and so are messages that arrive after the activity
            // has been collected.
            default:
                break;
        }
    }
}
