package cn.elreza.ko.tv.arena;

import android.support.v7.widget.RecyclerView;

/**
 * After the superclass call, the header panel slides out only when the reported scroll state is 2.
 */
final class ScrollStateListener extends RecyclerView.OnScrollListener {

    final NewGameDetail2Activity activity;

    ScrollStateListener(NewGameDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);

        if (scrollState == 2) {
            activity.slideOutHeaderPanel();
        }
    }
}
