package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * After the bottom layout rises 30px past its place, it settles back in 150 ms; then it is shown
 * and the back button takes focus.
 */
final class BottomLayoutRiseListener extends AnimationEndAdapter {
    final BNetPassAllFragment fragment;

    BottomLayoutRiseListener(BNetPassAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation settle = new TranslateAnimation(0, 0, -fragment.getResources().getDimension(R.dimen.ko_dimen_30px), 0);
        settle.setDuration(150);
        settle.setFillAfter(true);
        settle.setAnimationListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animation a) {
                fragment.bottomLayout.clearAnimation();
                fragment.bottomLayout.setVisibility(View.VISIBLE);
                fragment.backButton.requestFocus();
            }
        });
        fragment.bottomLayout.startAnimation(settle);
    }
}
