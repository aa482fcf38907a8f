/*
 * RecyclerView holder for an SNS entry row, carrying a GameVideo. The constructor sets only the
 * owning DynamicAdapter, and the view and item fields are left for whoever binds the row.
 */
package cn.elreza.ko.tv.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.tv.data2.GameVideo;

final class SnsEntryHolder extends RecyclerView.ViewHolder {
    ImageView avatar;
    ImageView cover;
    TextView friendText;
    GameVideo item;
    TextView likeText;
    TextView subtitle;
    TextView title;
    final DynamicAdapter owner;

    public SnsEntryHolder(DynamicAdapter owner, View view) {
        super(view);
        this.owner = owner;
    }
}
