/*
 * Handles lobby messages by msg.what: 257 shows loading, 258 hides it, 259 may finish with a toast
 * when entering the lobby failed, and 260 finishes the activity. The activity is held only through
 * a WeakReference, so queued messages do not keep a destroyed activity reachable.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public final class LobbyHandler extends Handler {
    private WeakReference<KoLobbyActivity> activityRef;

    public LobbyHandler(KoLobbyActivity activity) {
        activityRef = new WeakReference<KoLobbyActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        KoLobbyActivity activity = activityRef.get();
        // Messages that arrive after the activity has been collected or has started finishing are
        // dropped.
        if ((activity == null) || (activity.isFinishing())) {
            return;
        }

        switch (what) {
            case 1:
                List pendingObjects = activity.pendingObjects;
                if (pendingObjects != null) {
                    for (Object pendingObject : pendingObjects) {
                    }
                }
                break;
            case 257:
                activity.showLoadingIndicator();
                break;
            case 258:
                activity.hideLoading();
                break;
            case 259:
                KoLobbyActivity.LOG.dd(" isEnterLobby %s", activity.enterPending);
                // The toast and finish happen only when enterPending is false; while entry is
                // still pending, message 259 has no effect.
                if (!activity.enterPending) {
                    ToastUtils.showToast(activity, R.string.ko_enter_game_lobby_failed);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                break;
            case 260:
                // Finishes with no other condition.
                activity.finish();
                break;
        }
    }
}
