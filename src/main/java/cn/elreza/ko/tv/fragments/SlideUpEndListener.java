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
        // The room info appears only after the top layout's slide has finished.
        BattleResultFragment.showRoomLayout(parent.fragment);
    }
}
