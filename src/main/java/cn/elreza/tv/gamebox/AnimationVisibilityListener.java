/*
 * Hides KoLobbyActivity's broadcast view for the length of a view animation. The view becomes
 * INVISIBLE when the animation starts, and when it ends the view is stopped and kept INVISIBLE.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * description：首页播报条的显示隐藏动画
 */
final class AnimationVisibilityListener extends AnimationEndAdapter {
    final KoLobbyActivity activity;

    AnimationVisibilityListener(KoLobbyActivity koLobbyActivity) {
        this.activity = koLobbyActivity;
    }

    /**
     * Stops the broadcast view before hiding it. If the activity has no broadcast view, both steps
     * are skipped.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        if (this.activity.broadcastView != null) {
            this.activity.broadcastView.stop();
            this.activity.broadcastView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the view's layout space, so the views around it do not
     * shift.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        if (this.activity.broadcastView != null) {
            this.activity.broadcastView.setVisibility(View.INVISIBLE);
        }
    }
}
