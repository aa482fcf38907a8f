/*
 * Runs the delayed storage refresh. Each game in the fragment's list takes its current status from
 * KoGameManager, games the manager no longer has are reset to status -1 and extraFlag 0, and then
 * every item view is rebound.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;

final class RefreshRunnable implements Runnable {
    final RefreshListener refreshListener;

    RefreshRunnable(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public final void run() {
        SpecialGamesFragment fragment = this.refreshListener.fragment;
        for (GameInfo game : fragment.gameList) {
            GameInfo koGame = KoGameManager.getInstance().getGame(game.id);
            if (koGame != null) {
                game.status = koGame.status;
            } else {
                game.status = -1;
                game.extraFlag = 0;
            }
        }
        fragment.updateGames(fragment.gameList);
    }
}
