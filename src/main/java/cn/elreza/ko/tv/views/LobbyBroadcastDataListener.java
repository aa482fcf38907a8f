/*
 * Receives yesterday's ranking for LobbyBroadcastView. On success it stores the entries and
 * redraws. On failure it sends message 4 to bottomHandler one second later, and
 * LobbyBroadcastHandler answers that by requesting the ranking again.
 */
package cn.elreza.ko.tv.views;

import cn.elreza.ko.bnet.callback.RankCallback;
import cn.elreza.ko.bnet.model.RankEntry;

final class LobbyBroadcastDataListener implements RankCallback {

    final LobbyBroadcastView view;

    private LobbyBroadcastDataListener(LobbyBroadcastView view) {
        this.view = view;
    }

    LobbyBroadcastDataListener(LobbyBroadcastView view, byte ignored) {
        this(view);
    }

    @Override
    public final void onRankResult(RankEntry[] rankEntries, boolean pIsSuccess, boolean isTry) {
        // Results that arrive while the view cannot update are dropped, and no retry is scheduled.
        if (view.canUpdate()) {
            LobbyBroadcastView.log.d("pIsSuccess " + pIsSuccess + "  " + rankEntries);
            if (pIsSuccess) {
                // An empty result resets rankingIndex and requests the ranking again at once. The
                // empty array is still stored and drawn below.
                if (rankEntries.length == 0) {
                    view.rankingIndex = 0;
                    view.requestYesterdayRanking();
                }
                view.yesterdayRankings = rankEntries;
                view.onUpdateGUI();
            } else {
                view.bottomHandler.sendEmptyMessageDelayed(4, 1000);
            }
        }
    }
}
