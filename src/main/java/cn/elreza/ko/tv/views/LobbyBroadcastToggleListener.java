/*
 * Tracks a bottom-container animation through bottomPaused. The flag is true from the animation's
 * start until its end. At the end the flag is cleared and the bottom container is removed from
 * layout.
 */
package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class LobbyBroadcastToggleListener extends AnimationEndAdapter {

    final LobbyBroadcastView view;

    LobbyBroadcastToggleListener(LobbyBroadcastView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        view.bottomPaused = false;
        view.bottomContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        view.bottomPaused = true;
    }
}
