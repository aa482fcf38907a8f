/*
 * Holds references to the icon, text and badge views of one search result row. The byte-marker
 * constructor only delegates to the private no-argument one.
 */
package cn.elreza.ko.tv.fragments;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 搜索结果item holder
 */
final class SearchResultHolder {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView detail;
    public ImageView badge;

    private SearchResultHolder() {
    }

    SearchResultHolder(byte marker) {
        this();
    }
}
