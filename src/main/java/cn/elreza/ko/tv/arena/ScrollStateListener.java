package cn.elreza.ko.tv.arena;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.au;

/**
 * After the superclass call, the background is refreshed only when the reported scroll state is 2.
 */
final class ScrollStateListener extends au {

    final NewGameDetail2Activity activity;

    ScrollStateListener(NewGameDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(RecyclerView recyclerView, int scrollState) {
        super.a(recyclerView, scrollState);

        if (scrollState == 2) {
            activity.applyBackground();
        }
    }
}
