/*
 * Passes the current player's ranking stats to RankingListActivity through a weak reference, so a
 * closed screen is not kept alive.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.tv.misc.LoggedBase;

import java.lang.ref.WeakReference;

final class RankingBattleCallback extends LoggedBase {
    private WeakReference<RankingListActivity> activityRef;

    public RankingBattleCallback(RankingListActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onResponse(Response<PlayerStats[]> response) {
        // Only the first PlayerStats is used. Null or empty data ends without calling the
        // activity.
        if (response.data != null && response.data.length > 0) {
            new StringBuilder("My battle detail onResponseSucceed :").append(response.data);
            RankingListActivity activity = this.activityRef.get();
            if (activity != null) {
                RankingListActivity.onMyRankLoaded(activity, response.data[0]);
            }
        }
    }
}
