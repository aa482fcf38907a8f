/*
 * Chains the shake of the K code input: after each swing it counts down shakeCount, narrows the
 * angle by rotateStep and starts the next swing, stopping once the count reaches zero. From the
 * start values 3 and 6 this gives four swings of 6, 4, 2 and 0 degrees.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ShakeAnimationListener extends AnimationEndAdapter {

    final KCodeRechargeFragment fragment;
    final View view;

    ShakeAnimationListener(KCodeRechargeFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.shakeCount > 0) {
            fragment.shakeCount -= 1;
            fragment.rotateAngle = fragment.rotateAngle - fragment.rotateStep;
            KCodeRechargeFragment.logger.dd("mCounter%d: ", fragment.shakeCount, " mRotateAngle%d:", fragment.rotateAngle);
            fragment.shakeView(view);
        }
    }
}
