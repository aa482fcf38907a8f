/*
 * When its animation ends, slides the bottom background down into place over 150 ms. It starts one
 * ko_dimen_40px height above its resting position.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 滑入监听者
 */
public final class InsertCoinsSlideInListener extends AnimationEndAdapter {

    final InsertCoinsView view;

    public InsertCoinsSlideInListener(InsertCoinsView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // getDimension returns the resource already converted to pixels for the current display,
        // so the offset scales with screen density.
        float height = view.getResources().getDimension(R.dimen.ko_dimen_40px);
        final TranslateAnimation translate = new TranslateAnimation(0, 0, -height, 0);
        translate.setDuration(150);
        view.bottomBgView.setAnimation(translate);
    }
}
