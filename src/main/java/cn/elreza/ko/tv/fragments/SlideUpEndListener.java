package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class SlideUpEndListener extends AnimationEndAdapter {
    final SlideUpAnimListener parent;

    SlideUpEndListener(SlideUpAnimListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Social info appears only after the top layout's slide has finished.
        parent.fragment.showSocialInfo();
    }
}
