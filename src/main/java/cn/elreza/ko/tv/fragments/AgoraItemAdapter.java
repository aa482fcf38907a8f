/*
 * Binds the sidebar's list of GroupInfo entries to a RecyclerView, with one BNetAgoraItemView per
 * row. The list is held by reference, so the sidebar fills and sorts that same list and then calls
 * notifyDataSetChanged. Every holder created here is an AgoraItemViewHolder, and onBindViewHolder
 * depends on that when it casts.
 */
package cn.elreza.ko.tv.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.elreza.ko.tv.data2.GroupInfo;
import cn.elreza.ko.tv.views.BNetAgoraItemView;

import java.util.List;

final class AgoraItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GroupInfo> entries;
    final BNetSidebarFragment sidebar;

    public AgoraItemAdapter(BNetSidebarFragment bNetSidebarFragment, Context pContext, List pEntries) {
        super();
        this.sidebar = bNetSidebarFragment;
        this.context = pContext;
        this.entries = pEntries;
    }

    @Override
    public final int getItemCount() {
        BNetSidebarFragment.logger.d("getItemCount :" + entries.size());
        return entries != null ? entries.size() : 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder pViewHolder, final int index) {
        AgoraItemViewHolder agoraItemViewHolder = (AgoraItemViewHolder) pViewHolder;
        GroupInfo entry = entries.get(index);
        agoraItemViewHolder.itemView.setGroupEntry(entry);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup pViewGroup, final int viewType) {
        // Rows are built in code with the adapter's context rather than inflated from a layout.
        // viewType is ignored because every row is the same kind of view.
        BNetAgoraItemView itemView = new BNetAgoraItemView(context);
        return new AgoraItemViewHolder(sidebar, itemView);
    }
}
