/*
 * When the animation it listens to ends, calls loadBackground on the fragment, so background
 * loading waits until that animation has finished.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ReloadAnimListener extends AnimationEndAdapter {
    final BattleResultFragment fragment;

    ReloadAnimListener(BattleResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.loadBackground();
    }
}
