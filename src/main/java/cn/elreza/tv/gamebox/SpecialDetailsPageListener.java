/*
 * Keeps the focus frame and item focus in step with paging on the special details screen. The
 * frame is hidden while pages scroll or settle and shown again once scrolling goes idle. Paging
 * backwards moves focus to the last game on the newly selected page.
 */
package cn.elreza.tv.gamebox;

import android.support.v4.view.ViewPager;
import cn.elreza.ko.tv.fragments.SpecialGamesFragment;

final class SpecialDetailsPageListener implements ViewPager.OnPageChangeListener {
    final SpecialDetailsActivity activity;

    /* synthetic */SpecialDetailsPageListener(SpecialDetailsActivity activity, byte b) {
        this(activity);
    }

    SpecialDetailsPageListener(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
        // focusFrame can be null, so every frame call in this listener is guarded.
        if (activity.focusFrame != null) {
            if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                // 停止滚动结束动画
                activity.focusFrame.show();
            } else if (arg0 == ViewPager.SCROLL_STATE_SETTLING) {
                activity.focusFrame.hide();
            }
        }
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
        if (activity.focusFrame != null) {
            activity.focusFrame.hide();
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // 从后一页翻到前一页时，需要修改焦点
        if (activity.currentPagerIndex > position) {
            SpecialGamesFragment fragment = (SpecialGamesFragment) activity.fragments.get(position);
            // Relies on instantiateItem having stored this page in fragments, and on gameItemViews
            // holding at least gameList.size() views.
            int lastFocusedPosition = fragment.gameList.size() - 1;
            fragment.gameItemViews[0].clearFocus();
            fragment.gameItemViews[lastFocusedPosition].requestFocus();
        }
        // Stored after the comparison, so the next selection is compared with this page.
        activity.currentPagerIndex = position;
    }
}
