/*
 * Handles the battle-details reply for KoLobbyActivity. The first PlayerStats entry goes to
 * onConfigEvent, and null or empty data is only logged. When the request ends, loading is hidden
 * if entry is pending. Request errors are logged, and failure responses are ignored.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.tv.misc.LoggedBase;

import java.lang.ref.WeakReference;

final class PlayerBattleDetailsCallback extends LoggedBase {
    private WeakReference<KoLobbyActivity> activityRef;

    public PlayerBattleDetailsCallback(KoLobbyActivity activity) {
        this.activityRef = new WeakReference<KoLobbyActivity>(activity);
    }

    @Override
    public final void onResponse(Response<PlayerStats[]> response) {
        final KoLobbyActivity activity = this.activityRef.get();
        if (activity != null) {
            if (response.data != null) {
                final PlayerStats[] array = response.data;
                if (array == null || array.length <= 0) {
                    KoLobbyActivity.LOG.e("request BattleDetails succeed,array == null");
                } else {
                    // Only the first entry is used: a reply with three entries passes array[0].
                    final PlayerStats stats = array[0];
                    activity.onConfigEvent(stats);
                }
            } else {
                KoLobbyActivity.LOG.e("request BattleDetails succeed,data == null");
            }

        }
    }

    @Override
    public final void afterResponseEnd() {
        // The base class's end handling runs first, and the activity lookup follows.
        super.afterResponseEnd();
        final KoLobbyActivity activity = this.activityRef.get();
        if (activity != null) {
            // Loading is hidden only while enterPending is true. Otherwise the loading state is
            // left alone.
            if (activity.enterPending) {
                activity.hideLoading();
            }
        }

    }

    @Override
    public final void onRequestError(final int pErrorCode, final String pErrMsg) {
        // Only logs. The screen is not changed on a request error.
        KoLobbyActivity.LOG.dd("request BattleDetails onRequestError pErrorCode%s,pErrMsg%s", pErrorCode, pErrMsg);
    }

    @Override
    public final void onResponseFailure(Response<PlayerStats[]> response) {
    }

}
