/*
 * RecyclerView adapter over a plain list whose item views come from one layout resource and whose
 * holders come from a prototype holder's factory. The caller sets holder, with its binder and
 * factory, and setLayoutResId before the list is shown. Each bind attaches fresh click and focus
 * listeners that route to the public itemClickListener and itemFocusListener fields.
 */
package cn.elreza.ko.tv.views.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.log.Logger;

import java.util.List;

/**
 * 平铺的Adapter
 *
 */
public class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final Logger logger = Logger.getLogger(ItemListAdapter.class);

    List<?> items;

    /**
     * Prototype holder. onCreateViewHolder replaces it with each newly created holder, so it
     * always refers to the latest one.
     */
    public ItemViewHolder holder;

    private LayoutInflater inflater;

    private View inflatedView;

    private int layoutResId = -1;

    public OnItemClickListener itemClickListener;

    public OnItemFocusChangeListener itemFocusListener;

    private Context context;

    private boolean enabled = true;

    /**
     * Constructor
     *
     * @param context Context
     * @param items   Items
     */
    public ItemListAdapter(Context context, List<?> items) {
        // A null list leaves items null, and getItemCount then reports 0. A null context leaves
        // the inflater null.
        if (items != null) {
            this.items = items;
        }
        if (context != null) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }
    }

    @Override
    public final int getItemCount() {
        // Null and empty lists both count as 0 items.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation happens only after a valid layout id is set. The holder field must already
        // hold a holder with a holderFactory, because its factory builds the new holder and that
        // holder replaces the field.
        if (layoutResId > 0) {
            logger.dd("inflate view");
            inflatedView = inflater.inflate(layoutResId, parent, false);
            // the current holder's factory creates the holder for the new view
            holder = holder.createHolder(inflatedView);
        }
        // Without a layout id, the existing holder field is returned unchanged.
        return holder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        logger.dd("onBindViewHolder position:%d",position);
        itemViewHolder.bind(items, position);
        // Listeners are replaced on every bind, so a recycled view always reports its current
        // position rather than the one it had before.
        itemViewHolder.itemView.setOnClickListener(new ItemClickListener(this, itemViewHolder, position));
        itemViewHolder.itemView.setOnFocusChangeListener(new ItemFocusChangeListener(this, position));
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the stable id.
        return position;
    }

    public final void setLayoutResId(int layoutResId) {
        // Ids of zero or below are ignored, and the previous value is kept.
        if (layoutResId > 0) {
            this.layoutResId = layoutResId;
        }
    }
}
