/*
 * Implements ValueAnimatorCompat by passing each call to one platform ValueAnimator held in a
 * field, so callers set int end points, an interpolator and listeners, then start, read or cancel
 * through the compat type.
 */
package cn.elreza.ko.design;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

final class AnimatorAdapter extends ValueAnimatorCompat {
    final ValueAnimator animator = new ValueAnimator();

    @Override
    public final void start() {
        this.animator.start();
    }

    @Override
    public final void setValues(int i, int i2) {
        this.animator.setIntValues(new int[]{i, i2});
    }

    @Override
    public final void setInterpolator(Interpolator interpolator) {
        this.animator.setInterpolator(interpolator);
    }

    @Override
    public final void addUpdateListener(AnimatorUpdateCallback animatorUpdateCbk) {
        this.animator.addUpdateListener(new AnimatorUpdateAdapter(this, animatorUpdateCbk));
    }

    @Override
    public final int getValue() {
        // The cast holds because setValues is the only place here that gives the animator values,
        // and it supplies ints.
        return ((Integer) this.animator.getAnimatedValue()).intValue();
    }

    @Override
    public final void cancel() {
        this.animator.cancel();
    }
}
