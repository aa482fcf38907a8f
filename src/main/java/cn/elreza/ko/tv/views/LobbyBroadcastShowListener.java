/*
 * When the bottom container's show animation ends, makes the container visible. It sends message 2
 * to bottomHandler three seconds later, and LobbyBroadcastHandler turns that into the fade-out.
 */
package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class LobbyBroadcastShowListener extends AnimationEndAdapter {

    final LobbyBroadcastView view;

    LobbyBroadcastShowListener(LobbyBroadcastView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        view.bottomContainer.setVisibility(View.VISIBLE);
        view.bottomHandler.sendEmptyMessageDelayed(2, 3000L);
    }
}
