/*
 * Updates the moves screen's position text when the ViewPager selects a page. The zero-based page
 * number is turned into a one-based one, so page 0 of 5 shows as 1 and 5. Scroll events are
 * ignored.
 */
package cn.elreza.tv.gamebox;

import android.support.v4.view.ViewPager;

final class FighterMovesPageChangeListener implements ViewPager.OnPageChangeListener {

    final FighterMovesListActivity activity;

    FighterMovesPageChangeListener(FighterMovesListActivity movesListActivity) {
        activity = movesListActivity;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
        activity.updateIndexText(position + 1, activity.totalCount);
    }
}
