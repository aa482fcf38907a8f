/*
 * Counterpart of HidePanelAnimationListener for showing the header. When the observed animation
 * starts, the stored TranslateAnimation runs on the header panel. When it ends, extraSlotView is
 * shown, the animations are cleared, and the header and list margins move down by panelHeight
 * before headerVisible is set to true.
 */
package cn.elreza.ko.tv.arena;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

final class ShowPanelAnimationListener implements Animation.AnimationListener {

    final NewGameDetail2Activity activity;
    final TranslateAnimation animation;

    ShowPanelAnimationListener(NewGameDetail2Activity activity, TranslateAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

        // If any of these views is null, the margins and headerVisible are left unchanged.
        if (activity.extraSlotView == null || activity.headerPanel == null || activity.listView == null) {

            return;
        }

        activity.extraSlotView.setVisibility(View.VISIBLE);
        activity.headerPanel.clearAnimation();
        activity.listView.clearAnimation();


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.headerPanel.getLayoutParams();
        // Adds panelHeight to the top margin and subtracts it from the bottom; e.g. top 40, bottom
        // 60 and panelHeight 60 return to top 100, bottom 0, undoing the hide step.
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + activity.panelHeight, layoutParams.rightMargin, layoutParams.bottomMargin - activity.panelHeight);
        activity.headerPanel.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) activity.listView.getLayoutParams();
        // Only the list's top margin shifts down.
        listParams.setMargins(listParams.leftMargin, listParams.topMargin + activity.panelHeight, listParams.rightMargin, listParams.bottomMargin);
        activity.listView.setLayoutParams(listParams);

        // Set last, after the layout changes, so the flag matches the layout that has been
        // committed.
        activity.headerVisible = true;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

        if (activity.headerPanel == null) {

            return;
        }

        // Here the stored animation runs on the header, whereas the hide listener starts its
        // stored one on the list.
        activity.headerPanel.startAnimation(this.animation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
