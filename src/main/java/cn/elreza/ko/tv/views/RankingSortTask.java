/*
 * Runs on the view's bottomHandler with entries from DefaultRankingTop5Listener. It sorts them in
 * place by rank, stores them as yesterdayRankings and removes the view's rankingCallback from
 * GameDataStore. A null array is ignored, and the callback then stays registered.
 */
package cn.elreza.ko.tv.views;

import java.util.Arrays;

import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.tv.data.GameDataStore;

final class RankingSortTask implements Runnable {

    final DefaultRankingTop5Listener listener;
    final RankEntry[] entries;

    RankingSortTask(DefaultRankingTop5Listener listener, RankEntry[] entries) {
        this.listener = listener;
        this.entries = entries;
    }

    @Override
    public final void run() {
        if (entries != null) {
            // The comparator is created on the first run and reused by later runs.
            if (listener.view.rankingComparator == null) {
                listener.view.rankingComparator = new RankingTop5Comparator((byte) 0);
            }
            Arrays.sort(entries, listener.view.rankingComparator);//数组排序
            listener.view.yesterdayRankings = entries;
            //注销
            GameDataStore.getInstance().removeListener(listener.view.rankingCallback);

        }
    }
}
