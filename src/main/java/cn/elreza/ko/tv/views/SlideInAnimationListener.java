/*
 * Chained slide-in. When the preceding animation ends, it moves the target view horizontally into
 * place over 150 ms. Its end listener then runs the optional finish callback. The direction
 * chooses which side the view enters from.
 */
package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.fragments.OnFinishCallback;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class SlideInAnimationListener extends AnimationEndAdapter {
    final BNetPlayerStatusView view;
    final int direction;
    final OnFinishCallback callback;
    final View target;

    SlideInAnimationListener(BNetPlayerStatusView view, int direction, OnFinishCallback callback, View target) {
        this.view = view;
        this.direction = direction;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        TranslateAnimation translateAnimation;
        // Direction 0 starts the view 70px to the right of its place. Any other value starts it
        // 70px to the left.
        if (this.direction == 0) {
            float left = view.getResources().getDimension(R.dimen.ko_dimen_70px);
            translateAnimation = new TranslateAnimation(left, 0.0F, 0.0F, 0.0F);
        } else {
            float left = -view.getResources().getDimension(R.dimen.ko_dimen_70px);
            translateAnimation = new TranslateAnimation(left, 0.0F, 0.0F, 0.0F);
        }
        translateAnimation.setDuration(150L);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setRepeatMode(Animation.RESTART);
        // Fill-after keeps the view at its final offset of 0 once the animation ends.
        translateAnimation.setFillAfter(true);
        // The end listener reads the callback from this listener, which is why it is given this
        // instead of the callback.
        translateAnimation.setAnimationListener(new SlideInEndListener(this));
        this.target.startAnimation(translateAnimation);
    }
}
