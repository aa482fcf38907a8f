/*
 * Holds one gathering-hall row and keeps its view already cast to BNetAgoraItemView, so the
 * adapter can bind a GroupInfo to it directly.
 */
package cn.elreza.ko.tv.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.elreza.ko.tv.views.BNetAgoraItemView;

final class AgoraItemViewHolder extends RecyclerView.ViewHolder {
    public BNetAgoraItemView itemView;
    final BNetSidebarFragment sidebar;

    public AgoraItemViewHolder(BNetSidebarFragment bNetSidebarFragment, View view) {
        super(view);
        sidebar = bNetSidebarFragment;
        itemView = (BNetAgoraItemView) view;
    }
}
