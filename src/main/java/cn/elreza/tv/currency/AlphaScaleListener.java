/*
 * Drives one animation frame: the animated float becomes the view's alpha and both scale factors,
 * and the view's horizontal padding is reset each frame. While the activity's interactive flag is
 * set, the first frame also starts the container's enter animation.
 */
package cn.elreza.tv.currency;

import android.animation.ValueAnimator;
import android.view.View;

import cn.elreza.ko.core.R;

final class AlphaScaleListener implements ValueAnimator.AnimatorUpdateListener {

    final KCodeRechargeActivity activity;
    final View view;

    AlphaScaleListener(KCodeRechargeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        view.setAlpha(value);
        view.setScaleX(value);
        view.setScaleY(value);
        int paddingLR = (int) (activity.getResources().getDimension(R.dimen.ko_dimen_18px));
        view.setPadding(paddingLR, 0, paddingLR, 0);
        // Clearing the flag right after starting the enter animation means it starts once, not
        // again on every later frame of the same animator.
        if (activity.interactive) {
            activity.containerLayout.startAnimation(activity.containerEnterAnimation);
            activity.interactive = false;
        }
    }
}
