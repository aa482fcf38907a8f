/*
 * Runnable that asks LobbyBroadcastView to request the online player list, so the request can be
 * posted or delayed on a handler.
 */
package cn.elreza.ko.tv.views;

final class LobbyBroadcastStartTask implements Runnable {

    final LobbyBroadcastView view;

    private LobbyBroadcastStartTask(LobbyBroadcastView view) {
        this.view = view;
    }

    LobbyBroadcastStartTask(LobbyBroadcastView view, byte ignored) {
        this(view);
    }

    @Override
    public final void run() {
        view.requestOnlinePlayers();
    }
}
