/*
 * Prepares the main screen when its entry animation starts. It restores focus to the saved item,
 * scrolls the grid to its default offset and sets up the login listener; the end of the animation
 * does nothing.
 */
package cn.elreza.ko.tv.arena;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 主页面Animation listener.
 */
final class MainAnimationListener extends AnimationEndAdapter {

    /**
     * Activity.
     */
    final MainFrameActivity activity;

    /**
     * constructor.
     *
     * @param activity {@link MainFrameActivity}
     */
    MainAnimationListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (activity.focusedItemView != null) {
            activity.focusedItemView.requestFocus();
            activity.focusedItemView.setFocusViewVisible(true);
        }
        int defaultScrollX = activity.getResources().getDimensionPixelSize(R.dimen.arena_default_scroll_x);
        // Scrolling by the difference reaches the default position from any start. For example, a
        // default of 120 and a current scrollX of 300 gives scrollBy(-180).
        int scrollXOffset = defaultScrollX - activity.arenaGridView.getScrollX();
        activity.arenaGridView.scrollBy(scrollXOffset, 0);
        activity.initLoginListener();
    }

    @Override
    public final void onAnimationEnd(Animation animation) {}
}
