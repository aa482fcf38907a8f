/*
 * Creates an ItemViewHolder for an inflated item view.
 */
package cn.elreza.ko.tv.views.recyclerview;

import android.view.View;

/**
 * 生产Holder
 *
 */
public interface ViewHolderFactory {
    ItemViewHolder createHolder(View itemView);
}
