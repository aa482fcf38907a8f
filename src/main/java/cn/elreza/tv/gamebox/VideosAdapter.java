/*
 * Binds a list of VideoInfo entries to RecyclerView items built from the ko_video_item layout.
 * Each bind looks up the item's views into its VideoViewHolder2 and attaches new focus and click
 * listeners that read that holder. Text and images are filled only when the entry differs from the
 * one already shown. The constructor's list is kept as given, and a null list counts as zero
 * items.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.data2.VideoInfo;
import cn.elreza.ko.util.ImageUtils;

import java.util.ArrayList;

/**
 * 视频列表的适配器
 */
final class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Field Declaration */
    final VideosShowActivity activity;
    /** Field Declaration */
    private Context context;
    /** Field Declaration */
    private ArrayList<VideoInfo> items;

    public VideosAdapter(VideosShowActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.ko_video_item, parent, false);
        // The background selector is looked up by name through ApkResourceManager and set on every
        // newly inflated item view.
        ApkResourceManager.getInstance().setBackground(view, "ko_base_bg_selector");
        return new VideoViewHolder2(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder gridView, int position) {
        final VideoViewHolder2 holder = (VideoViewHolder2) gridView;
        //设置ViewHolder的相关数据和事件监听
        if (holder != null) {
            holder.footerView = holder.itemView.findViewById(R.id.video_item_lyt_selected_footer);
            holder.playView = holder.itemView.findViewById(R.id.video_item_iv_play);
            holder.iconView = (ImageView) holder.itemView.findViewById(R.id.video_item_iv_icon);
            holder.nameText = (TextView) holder.itemView.findViewById(R.id.video_item_mtv_name);
            holder.likeText = (TextView) holder.itemView.findViewById(R.id.video_item_mtv_like);
            holder.friendNameText = (TextView)holder.itemView.findViewById(R.id.video_item_iv_friend_name);
            holder.nameSelectedText = (TextView)holder.itemView.findViewById(R.id.video_item_mtv_name_select);
            holder.likeSelectedText = (TextView)holder.itemView.findViewById(R.id.video_item_mtv_like_select);
            holder.headView = (ImageView)holder.itemView.findViewById(R.id.video_iv_user_head);
            // New listener objects are attached on every bind. They read the holder's fields when
            // an event happens, so they act on the holder's current entry.
            holder.itemView.setOnFocusChangeListener(new VideoItemFocusListener(holder));
            holder.itemView.setOnClickListener(new VideoItemClickListener(holder));

            // A null list or a position past the end gives no entry, and the holder then keeps
            // whatever it showed before.
            final VideoInfo videoEntity = (items != null && position < items.size()) ? items.get(position) : null;
            // An entry equal to the holder's current item skips reloading the cover, titles, like
            // counts, nickname and avatar. For example, rebinding position 2 with the same entry
            // only reattaches the listeners.
            if (videoEntity != null && (holder.item == null || !holder.item.equals(videoEntity))) {
                holder.item = videoEntity;
                // item data
                ImageUtils.getInstance().showImage(holder.item.videoCover, holder.iconView);
                holder.nameText.setText(videoEntity.videoTitle);
                holder.nameSelectedText.setText(videoEntity.videoTitle);
                // The like count is written as text, so 25 becomes "25", into both the normal and
                // the selected label.
                String like = String.valueOf(videoEntity.likes.getValue());
                holder.likeText.setText(like); // 喜欢的数量
                holder.likeSelectedText.setText(like);
                holder.friendNameText.setText(holder.item.nickname);
                ImageUtils.getInstance().showImage(holder.item.avatar, holder.headView);
            }
        }
    }
}
