/*
 * When the container's entry animation ends, makes the container visible, since onResume left it
 * invisible, and clears the finished animation from it.
 */
package cn.elreza.tv.currency;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ContainerShowListener extends AnimationEndAdapter {

    final KCodeRechargeActivity activity;

    ContainerShowListener(KCodeRechargeActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.containerLayout.setVisibility(View.VISIBLE);
        activity.containerLayout.clearAnimation();
    }
}
