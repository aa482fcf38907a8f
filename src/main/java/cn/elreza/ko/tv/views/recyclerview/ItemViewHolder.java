/*
 * ViewHolder that delegates binding to a pluggable ItemBinder and can create sibling holders
 * through its ViewHolderFactory. ItemListAdapter uses it as the prototype for new holders.
 */
package cn.elreza.ko.tv.views.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * ViewHolder
 *
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Both fields are public and must be assigned before bind or createHolder is called, since
     * those calls go straight through them.
     */
    public ItemBinder binder;
    public ViewHolderFactory holderFactory;

    /**
     * constructor
     *
     * @param itemView itemView
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public ItemViewHolder createHolder(View itemView) {
        return holderFactory.createHolder(itemView);
    }

    public void bind(List<?> items, int position) {
        binder.bind(items, position);
    }
}
