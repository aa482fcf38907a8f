/*
 * Runnable that redraws the bottom broadcast of LobbyBroadcastView through
 * onUpdateBottomBroadcast, for posting or delayed execution on a handler.
 */
package cn.elreza.ko.tv.views;

final class LobbyBroadcastRestartTask implements Runnable {

    final LobbyBroadcastView view;

    private LobbyBroadcastRestartTask(LobbyBroadcastView view) {
        this.view = view;
    }

    LobbyBroadcastRestartTask(LobbyBroadcastView view, byte ignored) {
        this(view);
    }

    @Override
    public final void run() {
        view.onUpdateBottomBroadcast();
    }
}
