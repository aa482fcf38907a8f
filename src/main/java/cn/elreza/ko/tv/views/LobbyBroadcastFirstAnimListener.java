/*
 * Listener for the first top-broadcast animation. It makes topBroadcastGroup visible only once the
 * animation ends. The start callback adds nothing beyond the adapter's default.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class LobbyBroadcastFirstAnimListener extends AnimatorListenerAdapter {

    final LobbyBroadcastView view;

    public LobbyBroadcastFirstAnimListener(LobbyBroadcastView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.topBroadcastGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
