/*
 * Adapter for a RecyclerView of shared-video entries, backed by an ArrayList of GameVideo and
 * owned by LobbySNSFragment. Each row is an inflated ko_dynamic_item wrapped in an SnsEntryHolder.
 * Binding copies avatar, nickname, video title, cover, upload count and a time-ago string from the
 * GameVideo into that row. Clicks go to the fragment's shared clickListener, with the item as the
 * view tag.
 */
package cn.elreza.ko.tv.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.net.type.KOLong;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.data2.GameVideo;
import cn.elreza.ko.util.DateTimeUtils;
import cn.elreza.ko.util.ImageUtils;

import java.util.ArrayList;

/**
 * SNS动态列表适配器
 */
final class DynamicAdapter extends RecyclerView.Adapter {
    final LobbySNSFragment snsFragment;
    Context context;
    private ArrayList<GameVideo> items;

    public DynamicAdapter(final LobbySNSFragment snsFragment, Context context, ArrayList items) {
        this.snsFragment = snsFragment;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.ko_dynamic_item, viewGroup, false);
        // The background is looked up by name through ApkResourceManager, not taken from the
        // layout.
        ApkResourceManager.getInstance().setBackground(view, "ko_base_bg_selector");
        return new SnsEntryHolder(DynamicAdapter.this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SnsEntryHolder sh = (SnsEntryHolder) viewHolder;
        if (sh != null) {
            sh.cover = (ImageView) sh.itemView.findViewById(R.id.dynamic_item_iv_friend_head);
            sh.title = (TextView) sh.itemView.findViewById(R.id.dynamic_item_mtv_friend_name);
            sh.subtitle = (TextView) sh.itemView.findViewById(R.id.dynamic_item_tv_video_name);
            sh.avatar = (ImageView) sh.itemView.findViewById(R.id.dynamic_item_iv_video_icon);
            sh.friendText = (TextView) sh.itemView.findViewById(R.id.dynamic_item_tv_tip);
            sh.likeText = (TextView) sh.itemView.findViewById(R.id.dynamic_item_iv_time);
            // The tag is set to the holder's previous item first; if the item changes below it is
            // set again, so the click listener receives the new GameVideo.
            sh.itemView.setTag(sh.item);
            sh.itemView.setOnClickListener(sh.owner.snsFragment.clickListener);
            sh.itemView.setOnFocusChangeListener(new SnsEntryFocusListener(sh));

            // A null list or an out-of-range position gives null, and the row's views keep what
            // they showed before.
            GameVideo currentItem = items != null && position < items.size() ? items.get(position) : null;
            // Content is rewritten only when the row holds a different GameVideo by equals, so
            // rebinding the same item skips reloading both images.
            if (currentItem != null && (sh.item == null || !sh.item.equals(currentItem))) {
                sh.item = currentItem;
                sh.itemView.setTag(sh.item);
                // cover shows the poster's avatar image and avatar shows the videoCover image.
                ImageUtils.getInstance().showImage(sh.item.avatar, sh.cover);
                sh.title.setText(sh.item.nickname);
                sh.subtitle.setText(sh.item.videoTitle);
                ImageUtils.getInstance().showImage(sh.item.videoCover, sh.avatar);
                sh.friendText.setText(sh.owner.snsFragment.getString(R.string.ko_sns_shared_video_count, sh.item.videoUploadCount));
                // inputTime is converted with KOLong.valueOf before the elapsed-time text is
                // computed.
                String likeText = DateTimeUtils.computeHowLongAgo(sh.owner.context, KOLong.valueOf(sh.item.inputTime));
                sh.likeText.setText(likeText);
            }
        }
    }
}
