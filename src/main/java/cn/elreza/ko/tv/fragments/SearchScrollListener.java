/*
 * Asks the activity for the next search page once the selected row is the last loaded one and the
 * adapter's position is beyond the loaded count.
 */
package cn.elreza.ko.tv.fragments;

import android.widget.AbsListView;

final class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchResultFragment fragment;

    SearchScrollListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int selectedItem = this.fragment.resultList.getSelectedItemPosition();
        int position = ((SearchGameResultAdapter) view.getAdapter()).position;
        // For example, with totalItemCount 20, selected row 19 and adapter position 45,
        // requestSearchPage(20) is called. If the position is 20 or less, nothing is requested.
        if (selectedItem == totalItemCount - 1 && position > totalItemCount) {
            this.fragment.activity.requestSearchPage(totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
