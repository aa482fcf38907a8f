/*
 * Carries the filtered game list from GamesShowLoadThread to the UI thread and passes it to
 * showGames, reaching the activity through the thread's field.
 */
package cn.elreza.tv.gamebox;

import java.util.List;

final class GamesShowUpdateRunnable implements Runnable {
    final GamesShowLoadThread loadThread;
    final List games;

    GamesShowUpdateRunnable(GamesShowLoadThread gamesShowLoadThread, List list) {
        this.loadThread = gamesShowLoadThread;
        this.games = list;
    }

    @Override
    public final void run() {
        this.loadThread.activity.showGames(this.games);
    }
}
