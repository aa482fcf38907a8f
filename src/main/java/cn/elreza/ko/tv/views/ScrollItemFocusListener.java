/*
 * Ties focus on one item of a CenterLockHorizontalScrollView to the view's state. It records the
 * item's index, marks the item selected to match its focus, and scrolls to the item when focus
 * arrives.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

final class ScrollItemFocusListener implements View.OnFocusChangeListener {
    final CenterLockHorizontalScrollView scrollView;
    private int index;

    public ScrollItemFocusListener(CenterLockHorizontalScrollView view, int itemIndex) {
        scrollView = view;
        index = itemIndex;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if ((view instanceof BattleTypeItemView)) {
            // The index is also recorded when focus is lost, so currentItemIndex names the last
            // item whose focus changed.
            scrollView.currentItemIndex = index;
            scrollView.itemViews.get(index).setItemSelected(hasFocus);
            if (hasFocus) {
                CenterLockHorizontalScrollView.scrollToItem(scrollView, index);
            }
        } else {
            CenterLockHorizontalScrollView.LOG.e("\u7c7b\u578b\u4e0d\u5bf9\uff0c\u65e0\u6cd5\u4f7f\u7528");
        }
    }
}
