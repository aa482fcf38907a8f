/*
 * Listener for the second top-broadcast animation: when it ends, topBroadcastContainer1 becomes
 * visible. A cancelled Animator also reports its end, so cancelling shows the container too.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class LobbyBroadcastSecondAnimListener extends AnimatorListenerAdapter {

    final LobbyBroadcastView view;

    public LobbyBroadcastSecondAnimListener(LobbyBroadcastView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.topBroadcastContainer1.setVisibility(View.VISIBLE);
    }
}
