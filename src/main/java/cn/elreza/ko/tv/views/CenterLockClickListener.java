/*
 * Forwards each click on a view to the item click listener held by the given
 * CenterLockHorizontalScrollView, and does nothing while that listener is null.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

final class CenterLockClickListener implements View.OnClickListener {

    final CenterLockHorizontalScrollView scrollView;

    CenterLockClickListener(CenterLockHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one set after this object is built still receives
        // clicks.
        if (scrollView.itemClickListener != null) {
            scrollView.itemClickListener.onClick(v);
        }
    }
}
