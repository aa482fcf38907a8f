/*
 * Switches the arrow hints and the avatar animation as a view gains or loses focus.
 */
package cn.elreza.ko.tv.arena;

import android.view.View;

/**
 * focus change listener.
 */
final class MainFocusChangeListener implements View.OnFocusChangeListener {

    /**
     * Activity.
     */
    final MainFrameActivity activity;

    /**
     * constructor.
     *
     * @param activity {@link MainFrameActivity}
     */
    MainFocusChangeListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Resource 0 removes the left arrow's background while the view is focused. On losing
            // focus, the arrows_left drawable is put back and both arrows' animations are cleared.
            activity.leftArrowImage.setBackgroundResource(0);
            activity.rightArrowImage.setVisibility(View.VISIBLE);
            // animateAvatarFocus gets the same flag in both branches; it runs after the arrows
            // change on gain and before them on loss.
            activity.animateAvatarFocus(hasFocus);
        } else {
            activity.animateAvatarFocus(hasFocus);
            activity.rightArrowImage.setVisibility(View.INVISIBLE);
            activity.leftArrowImage.setBackgroundResource(R.drawable.arrows_left);
            activity.rightArrowImage.clearAnimation();
            activity.leftArrowImage.clearAnimation();
        }
    }
}
