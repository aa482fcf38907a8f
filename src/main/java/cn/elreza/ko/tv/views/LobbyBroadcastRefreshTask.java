/*
 * Runnable that asks LobbyBroadcastView to request the current game status, so a status refresh
 * can be posted or delayed on a handler.
 */
package cn.elreza.ko.tv.views;

final class LobbyBroadcastRefreshTask implements Runnable {

    final LobbyBroadcastView view;

    private LobbyBroadcastRefreshTask(LobbyBroadcastView view) {
        this.view = view;
    }

    LobbyBroadcastRefreshTask(LobbyBroadcastView view, byte ignored) {
        this(view);
    }

    @Override
    public final void run() {
        view.requestGameStatus();
    }
}
