/*
 * Runs the OnFinishCallback held by DirectionalSlideAnimationListener when its horizontal slide
 * ends. A null callback, as that class's constructor sets, means nothing runs.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class SlideEndCallbackListener extends AnimationEndAdapter {
    final DirectionalSlideAnimationListener parent;

    SlideEndCallbackListener(final DirectionalSlideAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.parent.callback != null) {
            this.parent.callback.onFinish();
        }
    }
}
