package cn.elreza.ko.tv.fragments;

import android.widget.AbsListView;

final class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchResultFragment fragment;

    SearchScrollListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int i, int i2, int i3) {
        int selectedItem = this.fragment.resultList.getSelectedItemPosition();
        int position = ((SearchGameResultAdapter) view.getAdapter()).position;
        if (selectedItem == i3 - 1 && position > i3) {
            this.fragment.activity.setGamePadMode(i3);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
