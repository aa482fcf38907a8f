/*
 * Animation listener for the title, in which only the start callback acts.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.view.View;
import android.view.animation.Animation;

/**
 * 标题进场动画：开始时显示标题
 */
final class ShowFirstImageListener implements Animation.AnimationListener {
    private final ImageTypeTeachStepsActivity activity;

    ShowFirstImageListener(ImageTypeTeachStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The title is shown at the start, not the end, so it can be seen while its entry
        // animation plays; end and repeat leave it as it is.
        activity.titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
