/*
 * Receives ranking entries from the game data source and posts them in a RankingSortTask to the
 * view's bottomHandler. Sorting and storing then run on that handler's thread, not the caller's.
 */
package cn.elreza.ko.tv.views;

import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.tv.data.GameDataListener;

final class DefaultRankingTop5Listener implements GameDataListener {

    final LobbyBroadcastView view;

    public DefaultRankingTop5Listener(LobbyBroadcastView view) {
        this.view = view;
    }

    @Override
    public final void onDataLoaded(RankEntry[] pRankEntries) {
        LobbyBroadcastView.log.d("DefaultRankingTop5Listener onPreared " + pRankEntries);
        view.bottomHandler.post(new RankingSortTask(this, pRankEntries));
    }
}
