package cn.elreza.ko.tv.views.recyclerview;

import java.util.List;

/**
 * Receives the whole list and the clicked index, not the item itself.
 */
public interface OnItemClickListener {

    /**
     * when item be clicked
     */
    void onItemClick(List<?> items, int position);
}
