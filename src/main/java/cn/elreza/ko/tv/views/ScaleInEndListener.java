package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * Second stage of the scale-in: once the scale finishes, it shows the loading icon, starts
 * loading, shows the layout and slides the hint in.
 */
final class ScaleInEndListener extends AnimationEndAdapter {
    final ScaleInAnimationListener owner;

    ScaleInEndListener(ScaleInAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The icon is made visible before startLoading so that the loading state starts on a
        // visible view.
        this.owner.view.loadingIcon.setVisibility(View.VISIBLE);
        this.owner.view.startLoading();
        this.owner.view.loadingLayout.setVisibility(View.VISIBLE);
        this.owner.view.slideHintIn();
    }
}
