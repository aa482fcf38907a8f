/*
 * Animation listener that scrolls the activity's scrollView to its right end when the animation
 * ends, then searches for focus to the right; start and repeat do nothing.
 */
package cn.elreza.tv.gamebox;

import android.view.animation.Animation;

final class ScrollAnimationListener implements Animation.AnimationListener {
    final MyGamePadActivity activity;

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 66 is View.FOCUS_RIGHT, the same direction GamePadScrollAnimationListener names by its
        // constant.
        activity.scrollView.fullScroll(66);
        activity.scrollView.focusSearch(66);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    private ScrollAnimationListener(MyGamePadActivity activity) {
        this.activity = activity;
    }

    ScrollAnimationListener(MyGamePadActivity activity, byte byte0) {
        this(activity);
    }
}
