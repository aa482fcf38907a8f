/*
 * Passes a loaded ranking list to RankingListActivity when the request succeeds. On failure
 * nothing happens, and isInside is never read.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.callback.RankCallback;
import cn.elreza.ko.bnet.model.RankEntry;

final class RankingBattleListener implements RankCallback {
    final RankingListActivity activity;

    private RankingBattleListener(RankingListActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is unused and only selects this constructor over the private one.
     */
    RankingBattleListener(RankingListActivity activity, byte ignored) {
        this(activity);
    }

    public final void onRankResult(RankEntry[] rankEntries, boolean success, boolean isInside) {
        if (success) {
            RankingListActivity.onRankListLoaded(this.activity, rankEntries);
        }
    }
}
