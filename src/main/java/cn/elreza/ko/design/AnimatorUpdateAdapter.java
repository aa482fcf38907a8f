/*
 * Bridges platform ValueAnimator updates to an AnimatorUpdateCallback: each frame calls the
 * callback's no-argument onAnimationUpdate, so the callback must read the current value itself,
 * for example through AnimatorAdapter.getValue.
 */
package cn.elreza.ko.design;

import android.animation.ValueAnimator;

final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    final AnimatorAdapter adapter;
    final AnimatorUpdateCallback callback;

    AnimatorUpdateAdapter(AnimatorAdapter animatorAdapter, AnimatorUpdateCallback animatorUpdateCbk) {
        this.adapter = animatorAdapter;
        this.callback = animatorUpdateCbk;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.callback.onAnimationUpdate();
    }
}
