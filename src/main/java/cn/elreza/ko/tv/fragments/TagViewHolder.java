/*
 * Holds the VideoTag last bound to a tag row, its name view, and the TagAdapter through which
 * binding reaches the fragment's click listener.
 */
package cn.elreza.ko.tv.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.elreza.ko.tv.data2.VideoTag;
import cn.elreza.ko.widget.text.MagicTextView;

public final class TagViewHolder extends RecyclerView.ViewHolder {
    VideoTag item;
    MagicTextView nameText;
    final TagAdapter adapter;

    public TagViewHolder(TagAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
