/*
 * Supplies the AnimCallback that PageChangeCallback pairs with the first left item in a
 * LeftItemExpandListener when the first nav intro plays.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.views.AnimCallback;

final class ActionCallback implements AnimCallback {
    private final KoLobbyActivity activity;

    private ActionCallback(final KoLobbyActivity activity) {
        this.activity = activity;
    }

    ActionCallback(final KoLobbyActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onAnimationDone() {
    }
}
