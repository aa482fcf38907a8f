/*
 * Binds one VideoInfo into a video row of IndividualCenterActivity: cover, avatar, title and like
 * count, plus a second set of name, title and like-count views for the selected look. The class is
 * both the factory that makes a holder for each new row and the binder that fills a row at a given
 * position.
 */
package cn.elreza.tv.gamebox;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.data2.VideoInfo;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.tv.views.recyclerview.ItemBinder;
import cn.elreza.ko.tv.views.recyclerview.ItemViewHolder;
import cn.elreza.ko.tv.views.recyclerview.ViewHolderFactory;
import cn.elreza.ko.util.ImageUtils;

import java.util.List;

/**
 *
 * description：个人中心-视频列表
 * <p>
 * 用于缓存视频列表一个item的Views
 *
 */
final class VideoViewHolder extends ItemViewHolder implements ViewHolderFactory, ItemBinder {
    public VideoViewHolder(View view) {
        super(view);
    }

    @Override
    public final ItemViewHolder createHolder(View itemView) {
        IndividualCenterActivity.logger.dd("VideoViewHolder buildViewHolder");
        return new VideoViewHolder(itemView);
    }

    @Override
    public final void bind(List<?> items, int position) {
        if (items != null || position >= 0) {
            IndividualCenterActivity.logger.dd("VideoViewHolder setItemView position:%d", Integer.valueOf(position));
            // The row's views are looked up again on every bind rather than kept in fields.
            ImageView ivVideo = (ImageView) itemView.findViewById(R.id.iv_video);
            ImageView ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            TextView tvLikeNum = (TextView) itemView.findViewById(R.id.tv_like_num);
            OuterStrokeTextView tvNameSelected = (OuterStrokeTextView) itemView.findViewById(R.id.tv_name_selected);
            // Both outlined texts get stroke width 3 on every bind, before the item type is
            // checked.
            tvNameSelected.strokeWidth = 3;
            TextView tvTitleSelected = (TextView) itemView.findViewById(R.id.tv_title_selected);
            OuterStrokeTextView tvLikeNumSelected = (OuterStrokeTextView) itemView.findViewById(R.id.tv_like_num_selected);
            tvLikeNumSelected.strokeWidth = 3;
            Object o = items.get(position);
            // An item that is not a VideoInfo leaves the row as an earlier bind left it, apart
            // from the stroke widths.
            if (o instanceof VideoInfo) {
                IndividualCenterActivity.logger.dd("o instanceof VideoEntry2");
                VideoInfo entry = (VideoInfo) o;
                ImageUtils.getInstance().showImage(entry.videoCover, ivVideo);
                ImageUtils.getInstance().showImage(entry.avatar, ivAvatar);
                tvTitle.setText(entry.videoTitle);
                // likes is read through getValue, and both like-count views show the same number.
                tvLikeNum.setText(String.valueOf(entry.likes.getValue()));
                tvNameSelected.setText(entry.nickname);
                // Only the selected name's colour is set here, to RGB(15, 188, 231); no other text
                // colour is changed.
                tvNameSelected.setTextColor(Color.rgb(15, 188, 231));
                tvTitleSelected.setText(entry.videoTitle);
                tvLikeNumSelected.setText(String.valueOf(entry.likes.getValue()));
            }
        }
    }
}
