/*
 * Keeps the list's scrolling flag in step with motion and relays scroll events to
 * listView.onScrollListener. onScroll treats a moved first child or a changed first visible
 * position as scrolling. State changes set the flag directly from fling, touch scroll or idle.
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
final class ListScrollHelper implements AbsListView.OnScrollListener {
    final AnimationListView listView;

    private ListScrollHelper(AnimationListView listView) {
        this.listView = listView;
        // -1 means no earlier frame has been seen.
        mLastFirstVisibleItem = -1;
        mLastChildY = -1;
    }

    ListScrollHelper(AnimationListView listView, byte unused) {
        this(listView);
    }

    private int mLastFirstVisibleItem;
    private int mLastChildY; // 第一个item的y坐标

    @SuppressLint("NewApi")
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {
        View child = view.getChildAt(0);
        Rect rect = new Rect();
        Point point = new Point();
        if (null != child && child.getGlobalVisibleRect(rect, point)) {
            // point is the global offset of the child's origin, so its y keeps changing even while
            // the list edge clips the child's top. The move check runs first; the position check
            // only matters when y is unchanged.
            if (mLastChildY != -1 && mLastChildY != point.y) {
                //滚动过程中item的准心要触发动画
                listView.scrolling = true;
            } else if (mLastFirstVisibleItem != -1 && mLastFirstVisibleItem != firstVisibleItem) {
                //滚动过程中item的准心要触发动画
                listView.scrolling = true;
            } else {
                //滚动停止时，停止动画
                listView.scrolling = false;
            }
            // Both records refresh on every frame that has a visible first child; when there is
            // none, they keep their old values.
            mLastChildY = point.y;
            mLastFirstVisibleItem = firstVisibleItem;
        } else {
            //滚动停止时，停止动画
            listView.scrolling = false;
        }

        if (listView.onScrollListener != null)
            listView.onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * 滚动状态变更回调
     *
     * @param view        滚动view
     * @param scrollState 当前滚动状态
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // States other than these three leave the flag as it was.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                //滚动过程中item的准心要触发动画
                listView.scrolling = true;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                //停止动画
                listView.scrolling = false;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                listView.scrolling = true;
                break;
        }

        if (listView.onScrollListener != null)
            listView.onScrollListener.onScrollStateChanged(view, scrollState);
    }
}
