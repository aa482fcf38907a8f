package cn.elreza.ko.tv.views;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * First stage of an entry animation. When the preceding animation ends, it scales the loading
 * layout up from 60% to full size around its centre over 150 ms. Its end listener then reveals the
 * loading indicator and the hint.
 */
public final class ScaleInAnimationListener extends AnimationEndAdapter {
    final BNetPlayerStatusView view;

    public ScaleInAnimationListener(BNetPlayerStatusView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The pivot is 0.5 relative to the view on both axes, so the layout grows from its own
        // centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.6F, 1.0F, 0.6F, 1.0F,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5F,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(150L);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        // Fill-after keeps the full-size end state instead of snapping back to the pre-animation
        // transform.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new ScaleInEndListener(this));
        this.view.loadingLayout.startAnimation(scaleAnimation);
    }
}
