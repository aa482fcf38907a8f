/*
 * Runnable that requests yesterday's ranking from LobbyBroadcastView, so the request can be posted
 * or delayed on a handler.
 */
package cn.elreza.ko.tv.views;

final class LobbyBroadcastPrepareTask implements Runnable {

    final LobbyBroadcastView view;

    private LobbyBroadcastPrepareTask(LobbyBroadcastView view) {
        this.view = view;
    }

    LobbyBroadcastPrepareTask(LobbyBroadcastView view, byte ignored) {
        this(view);
    }

    @Override
    public final void run() {
        view.requestYesterdayRanking();
    }
}
