/*
 * Carries a video row's views, filled in on bind, and the VideoInfo last shown, so an equal item
 * is not bound twice. adapter gives clicks a route to the fragment.
 */
package cn.elreza.ko.tv.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.tv.data2.VideoInfo;

final class VideoViewHolder extends RecyclerView.ViewHolder {
    View footerSelected;
    ImageView icon;
    TextView likeSelectText;
    TextView likeText;
    TextView friendNameText;
    TextView nameSelectText;
    TextView nameText;
    View playButton;
    VideoInfo item;
    ImageView userHead;
    final VideoAdapter adapter;

    public VideoViewHolder(VideoAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
