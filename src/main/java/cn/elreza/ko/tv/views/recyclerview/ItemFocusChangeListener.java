/*
 * Focus handler for one bound item. It reports focus gain or loss, together with the position
 * captured at bind time, to the adapter's focus listener.
 */
package cn.elreza.ko.tv.views.recyclerview;

import android.view.View;

final class ItemFocusChangeListener implements View.OnFocusChangeListener {

    final ItemListAdapter adapter;

    final int position;

    ItemFocusChangeListener(ItemListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ItemListAdapter.logger.dd("onFocusChange view:%s  hasFocus:%b", view, hasFocus);
        // The listener is looked up when focus changes, so one assigned after binding still
        // applies; with none set, only the first log line is written.
        if (adapter.itemFocusListener != null) {
            adapter.itemFocusListener.onItemFocusChange(view, position, hasFocus);
            ItemListAdapter.logger.dd("onFocusChange item  position:%d  hasFocus:%b", position, hasFocus);
        }
    }
}
