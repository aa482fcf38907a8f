/*
 * Opens the clicked video. Any audio playing through SoundPlayer is stopped and released first,
 * then VideosShowActivity.openVideo receives the adapter's activity and the VideoInfo currently
 * bound to the holder.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.tv.animation.SoundPlayer;

/**
 * Item点击事件
 */
final class VideoItemClickListener implements View.OnClickListener {
    /** Field Declaration */
    final VideoViewHolder2 holder;

    VideoItemClickListener(VideoViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (SoundPlayer.isAudioEnabled()) {
            SoundPlayer.stopAndReleaseAudio();
        }
        VideosShowActivity.openVideo(holder.adapter.activity, holder.item);
    }
}
