/*
 * Shows a list of VideoInfo items as video rows in a RecyclerView. onCreateViewHolder inflates
 * ko_video_item with the ko_base_bg_selector background. onBindViewHolder looks up the row's
 * views, attaches a VideoFocusListener and the fragment's clickListener, and fills the row from
 * the item at that position. The VideoInfo is stored as the view tag, which is how the click
 * handler finds the video to play.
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
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.data2.VideoInfo;
import cn.elreza.ko.util.ImageUtils;

import java.util.ArrayList;

final class VideoAdapter extends RecyclerView.Adapter {
    private Context context;
    final LobbySNSFragment fragment;
    /**
     * Kept by reference as passed in. A null list gives zero rows and no items on bind.
     */
    private ArrayList<VideoInfo> mItemList;

    public VideoAdapter(LobbySNSFragment lobbySNSFragment, Context context, ArrayList arrayList) {
        this.fragment = lobbySNSFragment;
        this.context = context;
        this.mItemList = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.mItemList == null ? 0 : this.mItemList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Each row is inflated unattached, with attachToRoot false, so RecyclerView can add it to
        // the parent itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.ko_video_item, parent, false);
        ApkResourceManager.getInstance().setBackground(view, "ko_base_bg_selector");
        return new VideoViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoInfo item;
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        if (videoViewHolder != null) {
            // All views are looked up again on each bind, so the holder's fields are valid only
            // after its first bind.
            videoViewHolder.footerSelected = videoViewHolder.itemView.findViewById(R.id.video_item_lyt_selected_footer);
            videoViewHolder.playButton = videoViewHolder.itemView.findViewById(R.id.video_item_iv_play);
            videoViewHolder.icon = (ImageView) videoViewHolder.itemView.findViewById(R.id.video_item_iv_icon);
            videoViewHolder.nameText = (TextView) videoViewHolder.itemView.findViewById(R.id.video_item_mtv_name);
            videoViewHolder.likeText = (TextView) videoViewHolder.itemView.findViewById(R.id.video_item_mtv_like);
            videoViewHolder.friendNameText = (TextView) videoViewHolder.itemView.findViewById(R.id.video_item_iv_friend_name);
            videoViewHolder.nameSelectText = (TextView) videoViewHolder.itemView.findViewById(R.id.video_item_mtv_name_select);
            videoViewHolder.likeSelectText = (TextView) videoViewHolder.itemView.findViewById(R.id.video_item_mtv_like_select);
            videoViewHolder.userHead = (ImageView) videoViewHolder.itemView.findViewById(R.id.video_iv_user_head);
            // A new focus listener is attached on every bind. It relies on footerSelected and
            // playButton having just been set above.
            videoViewHolder.itemView.setOnFocusChangeListener(new VideoFocusListener(videoViewHolder));
            videoViewHolder.itemView.setOnClickListener(videoViewHolder.adapter.fragment.clickListener);
            // A null list or a position past the end gives no item, and the row keeps its previous
            // content.
            if (this.mItemList == null || position >= this.mItemList.size()) {
                item = null;
            } else {
                item = this.mItemList.get(position);
            }
            // An item equal to the one the holder already shows is not bound again, so images are
            // not reloaded for it.
            if (item != null && (videoViewHolder.item == null || !videoViewHolder.item.equals(item))) {
                videoViewHolder.item = item;
                videoViewHolder.itemView.setTag(videoViewHolder.item);
                // Both the cover and the avatar are loaded through ImageUtils into the row's icon
                // and userHead views.
                ImageUtils.getInstance().showImage(videoViewHolder.item.videoCover, videoViewHolder.icon);
                videoViewHolder.nameText.setText(item.videoTitle);
                videoViewHolder.nameSelectText.setText(item.videoTitle);
                // The like count is converted once and written to both the normal and the selected
                // like text, just as the title goes to both name views.
                String likeCount = String.valueOf(item.likes.getValue());
                videoViewHolder.likeText.setText(likeCount);
                videoViewHolder.likeSelectText.setText(likeCount);
                videoViewHolder.friendNameText.setText(videoViewHolder.item.nickname);
                ImageUtils.getInstance().showImage(videoViewHolder.item.avatar, videoViewHolder.userHead);
            }
        }
    }
}
