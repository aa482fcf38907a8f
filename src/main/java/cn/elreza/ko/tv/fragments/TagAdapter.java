/*
 * Shows a list of VideoTag items as tag rows in a RecyclerView. Each row is inflated from
 * ko_video_tag_item and given the ko_base_bg_selector background through ApkResourceManager. On
 * bind, the row gets the fragment's clickListener and the VideoTag as its view tag, so the click
 * handler can tell tags from other items.
 */
package cn.elreza.ko.tv.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.data2.VideoTag;
import cn.elreza.ko.widget.text.MagicTextView;

import java.util.ArrayList;

final class TagAdapter extends RecyclerView.Adapter {
    private Context context;
    final LobbySNSFragment fragment;
    /**
     * Kept by reference as passed in. A null list means zero rows.
     */
    private ArrayList<VideoTag> mItemList;

    /**
     * Instantiates a new tag adapter.
     *
     * @param lobbySNSFragment the lobby snsfragment
     * @param context the context
     * @param arrayList the array list
     */
    public TagAdapter(LobbySNSFragment lobbySNSFragment, Context context, ArrayList arrayList) {
        this.fragment = lobbySNSFragment;
        this.context = context;
        this.mItemList = arrayList;
    }

    @Override
    final public int getItemCount() {
        return this.mItemList == null ? 0 : this.mItemList.size();
    }

    @Override
    final public int getItemViewType(int i) {
        // Returns the default type, so every row shares the one layout built in
        // onCreateViewHolder.
        return super.getItemViewType(i);
    }

    @Override
    final public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.ko_video_tag_item, viewGroup, false);
        ApkResourceManager.getInstance().setBackground(itemView, "ko_base_bg_selector");
        return new TagViewHolder(this, itemView);
    }

    @Override
    final public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VideoTag videoTag;
        TagViewHolder tagViewHolder = (TagViewHolder) viewHolder;
        if (tagViewHolder != null) {
            // The name view is looked up again on every bind rather than once at creation.
            tagViewHolder.nameText = (MagicTextView) tagViewHolder.itemView.findViewById(R.id.video_tag_tv_name);
            tagViewHolder.itemView.setOnClickListener(tagViewHolder.adapter.fragment.clickListener);
            // A null list or a position past the end yields no tag, and the row keeps whatever it
            // showed before.
            if (this.mItemList == null || i >= this.mItemList.size()) {
                videoTag = null;
            } else {
                videoTag = this.mItemList.get(i);
            }
            // Rebinding a holder to a tag equal to the one it holds, for example after a refresh
            // of the same list, skips setTag and setText.
            if (videoTag != null && (tagViewHolder.item == null || !tagViewHolder.item.equals(videoTag))) {
                tagViewHolder.item = videoTag;
                tagViewHolder.itemView.setTag(tagViewHolder.item);
                tagViewHolder.nameText.setText(tagViewHolder.item.tagName);
            }
        }
    }
}
