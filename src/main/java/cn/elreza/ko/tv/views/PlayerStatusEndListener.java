/*
 * On animation end, hides the players and clears their status layouts. It then shows the pending
 * ready icons and the collect-coins display, in that order.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class PlayerStatusEndListener extends AnimationEndAdapter {
    final BNetPlayerStatusView view;

    PlayerStatusEndListener(BNetPlayerStatusView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.hidePlayers();
        this.view.clearStatusLayouts();

        this.view.showPendingReadyIcons();

        this.view.showCollectCoins();
    }
}
