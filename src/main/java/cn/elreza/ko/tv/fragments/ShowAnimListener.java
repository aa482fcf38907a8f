/*
 * Bound to the enter animation in LobbyFragment.onCreate: it marks the fragment as animating while
 * the animation runs. When the animation ends it clears the flag and calls onShow on the
 * fragment's show listener if one is set.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ShowAnimListener extends AnimationEndAdapter {

    final LobbyFragment fragment;

    ShowAnimListener(LobbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        fragment.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        fragment.animating = false;
        if (fragment.showListener != null) {
            fragment.showListener.onShow();
        }
    }
}
