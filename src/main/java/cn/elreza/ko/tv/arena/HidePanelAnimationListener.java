/*
 * Listener that drives the list view alongside the animation it observes, then commits the
 * hidden-header layout. When the observed animation starts, the stored TranslateAnimation is
 * launched on the list so both move together. When it ends, both animations are cleared and the
 * slide is made permanent by shifting margins by the activity's panelHeight. It sets headerVisible
 * to false, and ShowPanelAnimationListener sets it back to true.
 */
package cn.elreza.ko.tv.arena;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

final class HidePanelAnimationListener implements Animation.AnimationListener {

    final NewGameDetail2Activity activity;
    /**
     * Animation for the list view, separate from the animation whose events this listener
     * receives.
     */
    final TranslateAnimation animation;

    HidePanelAnimationListener(NewGameDetail2Activity activity, TranslateAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

        // If any of these views is null, the layout and headerVisible are left as they were.
        if (activity.extraSlotView == null || activity.headerPanel == null || activity.listView == null) {

            return;
        }

        activity.extraSlotView.setVisibility(View.GONE);
        activity.headerPanel.clearAnimation();
        activity.listView.clearAnimation();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.headerPanel.getLayoutParams();
        // Moves the header up by panelHeight and adds the same amount to its bottom margin; e.g.
        // top 100, bottom 0 and panelHeight 60 become top 40, bottom 60.
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin - activity.panelHeight, layoutParams.rightMargin, layoutParams.bottomMargin + activity.panelHeight);
        activity.headerPanel.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) activity.listView.getLayoutParams();
        // Only the list's top margin moves up; its bottom margin is kept.
        listParams.setMargins(listParams.leftMargin, listParams.topMargin - activity.panelHeight, listParams.rightMargin, listParams.bottomMargin);
        activity.listView.setLayoutParams(listParams);

        activity.headerVisible = false;
        // Slot views stop being focusable once hidden, so focus navigation cannot land on them.
        activity.firstSlotView.setFocusable(false);
        activity.secondSlotView.setFocusable(false);
        activity.thirdSlotView.setFocusable(false);
    }

    @Override
    public final void onAnimationStart(Animation animation) {

        if (activity.listView == null) {

            return;
        }

        // Starting the list animation here ties it to the moment the observed animation begins.
        activity.listView.startAnimation(this.animation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
