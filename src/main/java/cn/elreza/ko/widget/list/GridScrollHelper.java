/*
 * Derives the grid's scrolling flag from both scroll state changes and per-frame scroll positions.
 * It notifies gridView.scrollCallback while scrolling, then relays each event to
 * gridView.onScrollListener. State changes set the flag directly. onScroll infers motion from a
 * change in the first visible position or in the top edge of the first child.
 */
package cn.elreza.ko.widget.list;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

/**
 * 滚动回调辅助类
 */
final class GridScrollHelper implements AbsListView.OnScrollListener {
    final AnimationGridView gridView;

    private GridScrollHelper(AnimationGridView gridView) {
        this.gridView = gridView;
        // -1 marks both records as not yet seen.
        mFirstVisibleItem = -1;
        mLastChildTop = -1;
    }

    GridScrollHelper(AnimationGridView gridView, byte unused) {
        this(gridView);
    }

    private int mFirstVisibleItem;
    private int mLastChildTop; // 第一个item的top

    /**
     * 滚动状态变更回调
     *
     * @param view
     *            滚动view
     * @param scrollState
     *            当前滚动状态
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                //滚动过程中item的准心要触发动画
                gridView.scrolling = true;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                //停止动画
                gridView.scrolling = false;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                gridView.scrolling = true;
                break;
        }

        if (gridView.onScrollListener != null)
            gridView.onScrollListener.onScrollStateChanged(view, scrollState);
    }

    /**
     * 滚动回调
     *
     * @param view             滚动view
     * @param firstVisibleItem 第一个显示的item位置
     * @param visibleItemCount 显示的item数量
     * @param totalItemCount   item总数量
     */
    @SuppressLint("NewApi")
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {
        // A new first visible position counts as motion; the very first call always lands here
        // because the record starts at -1.
        if (mFirstVisibleItem != firstVisibleItem) {
            //滚动过程中item的准心要触发动画
            gridView.scrolling = true;
            mFirstVisibleItem = firstVisibleItem;
        } else {
            // With the same first position, the top of the first child's visible area is compared
            // with the last recorded top. The first comparison after start only records the top
            // and reports not scrolling.
            View child = view.getChildAt(0);
            Rect rect = new Rect();
            Point point = new Point();
            if (null != child && child.getGlobalVisibleRect(rect, point)) {
                int top = rect.top;
                if (mLastChildTop != -1 && mLastChildTop != top) {
                    //滚动过程中item的准心要触发动画
                    gridView.scrolling = true;
                } else {
                    //滚动停止时，停止动画
                    gridView.scrolling = false;
                }
                // This is only updated on this branch, so after a position change the next
                // comparison uses the top saved before that change.
                mLastChildTop = top;
            } else {
                //滚动停止时，停止动画
                gridView.scrolling = false;
            }
        }

        // Reports the visible item count rather than the total, and only while the flag computed
        // above is set.
        if (gridView.scrolling && null != gridView.scrollCallback) {
            gridView.scrollCallback.onGridScrolled(gridView, visibleItemCount);
        }

        if (gridView.onScrollListener != null)
            gridView.onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
