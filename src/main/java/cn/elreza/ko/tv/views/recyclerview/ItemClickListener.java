/*
 * Click handler for one bound item. It forwards the adapter's whole list and the position captured
 * at bind time.
 */
package cn.elreza.ko.tv.views.recyclerview;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    final ItemListAdapter adapter;

    final ItemViewHolder holder;

    final int position;

    ItemClickListener(ItemListAdapter adapter, ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ItemListAdapter.logger.dd("onClick");
        // The listener is read from the adapter at click time, so a listener set after binding
        // still receives clicks; with none set, the click is only logged.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(adapter.items, position);
        }
    }
}
