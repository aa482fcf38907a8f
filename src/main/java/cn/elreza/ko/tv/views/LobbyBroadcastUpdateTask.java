/*
 * Runnable that redraws LobbyBroadcastView through onUpdateGUI, so the redraw can be posted or
 * delayed on a handler.
 */
package cn.elreza.ko.tv.views;

final class LobbyBroadcastUpdateTask implements Runnable {

    final LobbyBroadcastView view;

    private LobbyBroadcastUpdateTask(LobbyBroadcastView view) {
        this.view = view;
    }

    LobbyBroadcastUpdateTask(LobbyBroadcastView view, byte ignored) {
        this(view);
    }

    @Override
    public final void run() {
        view.onUpdateGUI();
    }
}
