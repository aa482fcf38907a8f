/*
 * Forwards scroll events from the grid to gridView.onScrollListener when one is set. It also turns
 * each scroll state into the grid's scrolling flag through setScrolling. The outside listener is
 * called before the flag changes.
 */
package cn.elreza.ko.widget.list;

import android.widget.AbsListView;

/**
 * 滚动回调辅助类
 */
final class GridScrollDispatcher implements AbsListView.OnScrollListener {
    /**
     * 宿主GridView
     */
    final FocusedGridView gridView;

    /**
     * 构造方法
     *
     * @param gridView 宿主GridView
     */
    GridScrollDispatcher(FocusedGridView gridView) {
        this.gridView = gridView;
    }

    /**
     * 滚动回调
     *
     * @param view             滚动view
     * @param firstVisibleItem 第一个显示的item位置
     * @param visibleItemCount 显示的item数量
     * @param totalItemCount   item总数量
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {
        // There is no per-frame motion check here; position updates are only relayed.
        if (null != gridView.onScrollListener) {
            gridView.onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 滚动状态变更回调
     *
     * @param view        滚动view
     * @param scrollState 当前滚动状态
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (null != gridView.onScrollListener) {
            gridView.onScrollListener.onScrollStateChanged(view, scrollState);
        }

        // Fling and touch scroll both count as scrolling and idle clears the flag; any other state
        // leaves it untouched.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
                //滚动过程中item的准心要触发动画
                gridView.setScrolling(true);
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                //停止动画
                gridView.setScrolling(false);
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                gridView.setScrolling(true);
                break;
            }
            default:
                break;
        }
    }
}
