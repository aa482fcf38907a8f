/*
 * When its animation ends, clears the animation from ModifySexActivity's container layout and then
 * makes the container visible, so it stays shown once the animation is removed.
 */
package cn.elreza.tv.gamebox;

import android.view.animation.Animation;
import android.widget.LinearLayout;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class SexButtonAnimListener extends AnimationEndAdapter {

    SexButtonAnimListener(ModifySexActivity activity) {
        this.activity = activity;
    }

    private ModifySexActivity activity;

    @Override
    public final void onAnimationEnd(Animation animation) {
      super.onAnimationEnd(animation);
      this.activity.containerLayout.clearAnimation();
      this.activity.containerLayout.setVisibility(LinearLayout.VISIBLE);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
      super.onAnimationStart(animation);
    }
}
