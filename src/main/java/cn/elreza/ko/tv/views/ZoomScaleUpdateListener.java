package cn.elreza.ko.tv.views;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animator update listener that copies each animated value onto the target's X and Y scale
 * together, so the target always scales uniformly.
 */
final class ZoomScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ZoomScanAnimationButton button;
    final View target;

    ZoomScaleUpdateListener(ZoomScanAnimationButton button, View target) {
        this.button = button;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other type makes this cast throw on the
        // first frame.
        float scale = (Float) animation.getAnimatedValue();
        target.setScaleX(scale);
        target.setScaleY(scale);
    }
}
