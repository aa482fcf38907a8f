/*
 * Callback that fills an item's views from the entry at a given position in the list.
 */
package cn.elreza.ko.tv.views.recyclerview;

import java.util.List;

/**
 * 数据绑定
 *
 */
public interface ItemBinder {
    void bind(List<?> items, int position);
}
