/*
 * When the preceding animation ends, this listener moves the hint background from 30px down back
 * to its place over 150 ms. Its end listener then fades the hint in.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class SlideDownAnimationListener extends AnimationEndAdapter {
    final BNetPlayerStatusView view;

    SlideDownAnimationListener(BNetPlayerStatusView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The offset is a dimension resource, so it is converted to device pixels for the current
        // screen.
        float distance = view.getResources().getDimension(R.dimen.ko_dimen_30px);
        // Only the Y axis moves, from the offset to 0, so the view rises into its laid-out
        // position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, distance, 0.0F);
        translateAnimation.setDuration(150L);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new SlideDownEndListener(this));
        this.view.hintBackground.startAnimation(translateAnimation);
    }
}
