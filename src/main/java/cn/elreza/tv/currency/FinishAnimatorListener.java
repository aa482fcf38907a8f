/*
 * Listens to the activity's exit animator: at the start it sets the key-event block, and at the
 * end it lifts the block and finishes the activity, so the screen closes only after the exit
 * motion.
 */
package cn.elreza.tv.currency;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FinishAnimatorListener extends AnimatorListenerAdapter {

    final KCodeRechargeActivity activity;

    FinishAnimatorListener(KCodeRechargeActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.setKeyEventBlocked(false);
        activity.finish();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.setKeyEventBlocked(true);
    }
}
