/*
 * Slides the given view horizontally into place once a preceding animation ends, starting
 * ko_dimen_70px to the right for direction 0 or to the left otherwise, over 150 ms with the end
 * state kept. SlideInEndListener2 is attached and calls onReady on data when data is set.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class SlideInAnimListener extends AnimationEndAdapter {
    /**
     * 方向 0 right to centre ; 1 left to centre
     */
    final int direction;
    final View view;
    final BattleResultFragment fragment;
    final ReadyCallback data;

    SlideInAnimListener(BattleResultFragment fragment, int direction, View view) {
        this.fragment = fragment;
        this.direction = direction;
        this.data = null;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation slideA;
        if (direction == 0) {
            float disX = fragment.getResources().getDimension(R.dimen.ko_dimen_70px);
            slideA = new TranslateAnimation(disX, 0, 0, 0);
        } else {
            // Any direction other than 0, not only 1, takes this negated offset, so the view
            // starts left of its final place.
            float disX = (-fragment.getResources().getDimension(R.dimen.ko_dimen_70px));
            slideA = new TranslateAnimation(disX, 0, 0, 0);
        }
        slideA.setDuration(150);
        slideA.setRepeatCount(0);
        slideA.setRepeatMode(Animation.RESTART);
        slideA.setFillAfter(true);
        slideA.setAnimationListener(new SlideInEndListener2(this));
        view.setAnimation(slideA);
    }
}
