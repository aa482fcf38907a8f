/*
 * Runs one second after a storage change to resync the details screen with the game manager's
 * record for the game id it shows.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;

final class DelayedGameRefreshTask implements Runnable {
    final DelayedRefreshListener listener;

    DelayedGameRefreshTask(DelayedRefreshListener delayedRefreshListener) {
        this.listener = delayedRefreshListener;
    }

    @Override
    public final void run() {
        GameInfo game = KoGameManager.getInstance().getGame(this.listener.activity.game.id);
        if (game != null) {
            this.listener.activity.copyFrom(game);
            this.listener.activity.refreshProgress(game);
            this.listener.activity.onConfigEvent(game);
            return;
        }
        // When the manager no longer knows the game, its local copy is marked with status -1 and
        // the screen is redrawn from that copy with the same two calls.
        this.listener.activity.game.status = -1;
        this.listener.activity.refreshProgress(this.listener.activity.game);
        this.listener.activity.onConfigEvent(this.listener.activity.game);
    }
}
