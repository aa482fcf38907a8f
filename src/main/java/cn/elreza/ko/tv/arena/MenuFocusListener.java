/*
 * Drives the focus effects of a menu entry on the main screen. On gaining focus it resets and
 * disables the focus frame, shows the game entry highlight, slides it to the focused view over 200
 * ms and refreshes the login info; FocusAnimationListener then scales the view up. On losing focus
 * it plays the scale-out and scale-down effects and cancels scale-up.
 */
package cn.elreza.ko.tv.arena;

import android.animation.ObjectAnimator;
import android.view.View;

final class MenuFocusListener implements View.OnFocusChangeListener {

    @Override
    public final void onFocusChange(final View v, boolean hasFocus) {
        if (hasFocus) {
            activity.focusFrame.reset();
            activity.focusFrame.enabled = false;
            activity.gameEntryView.setVisibility(View.VISIBLE);
            MainFrameActivity.logger.dd(" isMenuItemFocused=" + activity.gridFocusPending);
            MainFrameActivity.logger.i("mMenuFocusView.getX(), v.getX()" + activity.gameEntryView.getX() + ":" + v.getX());
            // When gridFocusPending is set, the highlight slides from its current x to the view's
            // x. Otherwise both ends are the view's x, so it jumps there with no visible motion,
            // but the end listener still fires.
            if (activity.gridFocusPending) {
                activity.focusAnimator = ObjectAnimator.ofFloat(activity.gameEntryView, "translationX", new float[]{
                        activity.gameEntryView.getX(), v.getX()
                });
            } else {
                activity.focusAnimator = ObjectAnimator.ofFloat(activity.gameEntryView, "translationX", new float[]{v.getX(),
                        v.getX()});
            }
            activity.focusAnimator.setDuration(200);
            activity.focusAnimator.addListener(new FocusAnimationListener(this, v));
            activity.focusAnimator.start();
            activity.refreshLoginInfo();
        } else {
            v.startAnimation(activity.scaleOutAnimation);
            activity.scaleDownAnimator.start();
            v.clearAnimation();
            activity.scaleUpAnimator.cancel();
        }
    }

    MenuFocusListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    final MainFrameActivity activity;
}
