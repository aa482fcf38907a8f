/*
 * Repeats the code input's shake. Each time a shake animation ends and shakes remain, it counts
 * one down, lowers the shake angle by the step, resets the input's padding, clears the finished
 * animation and calls shake again. This continues until the counter reaches zero.
 */
package cn.elreza.tv.currency;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class CounterAnimationListener extends AnimationEndAdapter {

    final KCodeRechargeActivity activity;
    final View view;

    CounterAnimationListener(KCodeRechargeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (activity.shakesLeft > 0) {
            activity.shakesLeft--;
            // The angle falls by the same step on every repeat, so with angle 10 and step 2 the
            // next shakes use 8, then 6, then 4.
            activity.shakeAngle = activity.shakeAngle - activity.shakeStep;
            KCodeRechargeActivity.LOGGER.dd("mCounter%d: ", activity.shakesLeft, " mRotateAngle%d:", activity.shakeAngle);
            int dimen = (int) (activity.getResources().getDimension(R.dimen.ko_dimen_12px));
            activity.codeInput.setPadding(dimen,0,dimen,0);
            // The finished animation is cleared from the input before the next shake starts on the
            // view.
            activity.codeInput.clearAnimation();
            activity.shake(view);
        }
    }
}
