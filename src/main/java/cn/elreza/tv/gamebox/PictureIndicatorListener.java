/*
 * Page-change listener for the screenshot browser: each time a page becomes selected, it hands the
 * position to the activity's showPage. Scroll progress and scroll-state changes are ignored.
 */
package cn.elreza.tv.gamebox;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

/**
 * Moves the focused page indicator of the screenshot browser with the shown page.
 */
final class PictureIndicatorListener implements ViewPager.OnPageChangeListener {
    final PictureBrowserActivity activity;
    final ImageView[] indicators;

    PictureIndicatorListener(PictureBrowserActivity activity, ImageView[] indicators) {
        this.activity = activity;
        this.indicators = indicators;
    }

    @Override
    public void onPageSelected(int position) {
        // Runs once per settled selection, not on every scroll step.
        activity.showPage(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
