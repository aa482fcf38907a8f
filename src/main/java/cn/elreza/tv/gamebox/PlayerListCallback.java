/*
 * Receives the ranking result for the detail screen's game. A failed or empty result makes a new
 * request to the game data store; a usable one is sorted with the activity's comparator and handed
 * to the top players adapter.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.callback.RankCallback;
import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.tv.data.GameDataStore;

import java.util.Arrays;

final class PlayerListCallback implements RankCallback {
    final NewGameDetailActivity activity;

    private PlayerListCallback(NewGameDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The ignored byte only selects this package-visible constructor, which forwards to the
     * private one.
     */
    PlayerListCallback(NewGameDetailActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void onRankResult(RankEntry[] players, boolean isSuccess, boolean isCancel) {
        StringBuilder append = new StringBuilder("onReceive() {pArr,pIsSuccess,pIsCancelled} = {").append(players).append(",").append(isSuccess).append(",").append(isCancel).append("}");
        // A failure, a cancelled call without success, a null array and an empty array all trigger
        // the same new data request, with the activity's game state listener as the receiver.
        if (!isSuccess || players == null || players.length <= 0) {
            GameDataStore.getInstance().requestData(this.activity.gameId, this.activity.getAssets(), this.activity.gameStateListener);
            return;
        }
        // Sorts the array in place with rankComparator before it is shown.
        Arrays.sort(players, this.activity.rankComparator);
        // The adapter is created and attached to the list on the first usable result only; later
        // results reuse it.
        if (this.activity.topPlayersAdapter == null) {
            this.activity.topPlayersAdapter = new PlayerListAdapter(this.activity, this.activity);
            this.activity.listTop5.setAdapter(this.activity.topPlayersAdapter);
        }
        this.activity.topPlayersAdapter.setPlayers(players);
        // setPlayers does not notify, so this call is what makes the list redraw with the new
        // entries.
        this.activity.topPlayersAdapter.notifyDataSetChanged();
    }
}
