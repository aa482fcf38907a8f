/*
 * Receives rank entries from the game-data source and posts them to the activity's handler, so
 * sorting and the adapter update run in GameListUpdateTask on that handler's thread.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.tv.data.GameDataListener;

final class GameListCallback2 implements GameDataListener {
    final NewGameDetailActivity activity;

    @Override
    public final void onDataLoaded(RankEntry[] pEntries) {
        activity.handler.post(new GameListUpdateTask(this, pEntries));
    }

    public GameListCallback2(NewGameDetailActivity activity) {
        this.activity = activity;
    }
}
