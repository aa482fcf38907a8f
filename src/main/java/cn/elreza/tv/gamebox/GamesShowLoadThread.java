/*
 * Background thread that reads all games from KoGameManager, skips the filtered ones and hands the
 * rest to GamesShowActivity through GamesShowUpdateRunnable on the UI thread.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;

import java.util.ArrayList;
import java.util.List;

final class GamesShowLoadThread extends Thread {
    final GamesShowActivity activity;

    GamesShowLoadThread(GamesShowActivity gamesShowActivity) {
        this.activity = gamesShowActivity;
    }

    @Override
    public final void run() {
        Integer[] numbers = {5, 4, 2};
        List<GameInfo> games = KoGameManager.getInstance().getAllGames();
        ArrayList arrayList = new ArrayList();
        for (GameInfo gameInfo : games) {
            // games of type 7 with status 1 are not shown
            if (gameInfo.type == 7 && gameInfo.status == 1) {
                continue;
            }
            arrayList.add(gameInfo);
        }
        // If the activity already holds a list of the same size, nothing is posted and loading is
        // simply hidden. A same-sized list containing different games is therefore not shown.
        if (this.activity.gameList != null && this.activity.gameList.size() == arrayList.size()) {
            this.activity.hideLoading();
        } else {
            this.activity.runOnUiThread(new GamesShowUpdateRunnable(this, arrayList));
        }
    }
}
