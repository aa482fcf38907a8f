/*
 * Delivers the player's own stats to RankingListFragment, showing only the first PlayerStats of
 * the response; null or empty data is ignored.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.tv.misc.LoggedBase;

import java.lang.ref.WeakReference;

/**
 * 我的战绩信息
 */
final class BattleDetailCallback extends LoggedBase {
    /**
     * Weak, so a pending request does not keep a destroyed fragment reachable; once the reference
     * is cleared the result is dropped.
     */
    private WeakReference<RankingListFragment> fragmentRef;

    public BattleDetailCallback(RankingListFragment fragment) {
        this.fragmentRef = new WeakReference<RankingListFragment>(fragment);
    }

    @Override
    public final void onResponse(final Response<PlayerStats[]> response) {
        if (response.data != null && response.data.length > 0) {
            RankingListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.updateMyBattleInfo(response.data[0]);
            }

        }
    }
}
