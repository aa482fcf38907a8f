/*
 * Focus effect for ActivityCenterAdapter items. An item that gains focus plays the adapter's
 * zoom-in animation and gets a highlight frame; one that loses focus has its frame image cleared
 * and its animation removed.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.ImageView;

import cn.elreza.ko.core.R;

final class ItemFocusChangeListener implements View.OnFocusChangeListener {
    final ActivityCenterAdapter adapter;

    private ItemFocusChangeListener(ActivityCenterAdapter activityCenterAdapter) {
        this.adapter = activityCenterAdapter;
    }

    ItemFocusChangeListener(ActivityCenterAdapter activityCenterAdapter, byte b) {
        this(activityCenterAdapter);
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // One animation object is shared by every item, so it is cancelled and reset before
            // each start. This makes it run from the beginning instead of continuing a run started
            // on another item.
            this.adapter.zoomInAnimation.cancel();
            this.adapter.zoomInAnimation.reset();
            view.startAnimation(this.adapter.zoomInAnimation);
            ((ImageView) view.findViewById(R.id.activity_center_item_iv_frame)).setImageResource(R.drawable.ko_vs_activity_wrap_highlight);
            return;
        }
        ((ImageView) view.findViewById(R.id.activity_center_item_iv_frame)).setImageResource(0);
        view.clearAnimation();
    }
}
