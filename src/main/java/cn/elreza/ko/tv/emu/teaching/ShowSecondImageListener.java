/*
 * Animation listener for the step content area: the area appears when the animation starts, and
 * the step image and focus follow when it ends.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.view.View;
import android.view.animation.Animation;

/**
 * 内容区进场动画：开始时显示内容区，结束后加载当前步骤的图片并把焦点交给下一步按钮
 */
final class ShowSecondImageListener implements Animation.AnimationListener {
    private final ImageTypeTeachStepsActivity activity;

    ShowSecondImageListener(ImageTypeTeachStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.stepContentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The image is loaded only after the entry animation has finished, and nextButton takes
        // focus after that.
        activity.reloadStepImage();
        activity.nextButton.requestFocus();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
