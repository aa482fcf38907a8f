/*
 * Holds one video item's views and its bound VideoInfo. The constructor sets only the adapter.
 * VideosAdapter.onBindViewHolder looks up the views and fills item, and compares item against the
 * next entry so an unchanged entry isn't redrawn.
 */
package cn.elreza.tv.gamebox;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.tv.data2.VideoInfo;

/**
 * 视频Item封装类
 */
final class VideoViewHolder2 extends RecyclerView.ViewHolder {
    /** Field Declaration */
    final VideosAdapter adapter;
    /** 视频描述栏 */
    View footerView;
    /** 播放按钮 */
    View playView;
    /** 视频封面 */
    ImageView iconView;
    /** 视频封面下面显示的视频名 */
    TextView nameText;
    /** 显示的视频名下面显示喜欢着的数量 */
    TextView likeText;
    /** 选中的视频名下朋友名字 */
    TextView friendNameText;
    /** 选中的视频名 */
    TextView nameSelectedText;
    /** 选中的视频信息栏喜欢数 */
    TextView likeSelectedText;
    /** 选中的视频信息栏头像 */
    ImageView headView;
    /** 视频数据信息 */
    VideoInfo item;

    public VideoViewHolder2(VideosAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
