/*
 * Once a preceding animation ends, slides the given view horizontally back into place over 150 ms.
 * A direction of 0 makes it enter from the right, and any other value makes it enter from the
 * left. The offset is the ko_dimen_70px dimension from BattleResultFragment2's resources. When the
 * slide ends, SlideEndCallbackListener reads this listener's callback field.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class DirectionalSlideAnimationListener extends AnimationEndAdapter {
    final BattleResultFragment2 fragment;
    final OnFinishCallback callback;
    final int direction;
    final View view;

    DirectionalSlideAnimationListener(final BattleResultFragment2 fragment, final int direction, final View view) {
        this.fragment = fragment;
        // The only constructor leaves callback null, so SlideEndCallbackListener's null check
        // skips onFinish for every listener built here.
        this.callback = null;
        this.direction = direction;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation translateAnimation;
        if (this.direction == 0) {
            final float fromXDelta = this.fragment.getResources().getDimension(R.dimen.ko_dimen_70px);
            translateAnimation = new TranslateAnimation(fromXDelta, 0.0f, 0.0f, 0.0f);
        } else {
            final float fromXDelta = (-this.fragment.getResources().getDimension(R.dimen.ko_dimen_70px));
            translateAnimation = new TranslateAnimation(fromXDelta, 0.0f, 0.0f, 0.0f);
        }
        translateAnimation.setDuration(150);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new SlideEndCallbackListener(this));
        this.view.startAnimation(translateAnimation);
    }
}
