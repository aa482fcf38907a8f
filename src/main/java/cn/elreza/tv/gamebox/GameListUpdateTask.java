package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.model.RankEntry;

import java.util.Arrays;

final class GameListUpdateTask implements Runnable {
    final GameListCallback2 owner;
    final RankEntry[] games;

    @Override
    public final void run() {
        // The update is skipped if the entries are null or rankComparator is
        // missing.
        if (games != null) {
            if (owner.activity.rankComparator != null) {
                // The received array is sorted in place, so the caller's array is reordered.
                Arrays.sort(games, owner.activity.rankComparator);
                PlayerListAdapter adapter = owner.activity.topPlayersAdapter;
                // While topPlayersAdapter stays null, every run builds and attaches a new adapter.
                if (adapter == null) {
                    adapter = new PlayerListAdapter(owner.activity, owner.activity);
                    owner.activity.listTop5.setAdapter(adapter);
                }
                adapter.setPlayers(games);
                adapter.notifyDataSetChanged();
            }
        }
    }

    GameListUpdateTask(GameListCallback2 owner, RankEntry[] games) {
        this.owner = owner;
        this.games = games;
    }
}
