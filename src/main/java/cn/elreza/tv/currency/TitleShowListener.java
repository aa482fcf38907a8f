/*
 * When the title's slide-in ends, makes the title visible, since onResume hid it, and clears the
 * finished animation so the title rests at its laid-out place.
 */
package cn.elreza.tv.currency;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class TitleShowListener extends AnimationEndAdapter {

    final KCodeRechargeActivity activity;

    TitleShowListener(KCodeRechargeActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.titleView.setVisibility(View.VISIBLE);
        activity.titleView.clearAnimation();
    }
}
