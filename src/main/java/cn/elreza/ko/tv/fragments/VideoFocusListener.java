package cn.elreza.ko.tv.fragments;

import android.view.View;

import cn.elreza.ko.log.Logger;

/**
 * 焦点listener.
 */
final class VideoFocusListener implements View.OnFocusChangeListener {
    final VideoViewHolder holder;

    VideoFocusListener(VideoViewHolder fid) {
        this.holder = fid;
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE, so the footer and play button appear only while the
     * row has focus.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Logger logger = LobbySNSFragment.logger;
        if (hasFocus) {
            this.holder.footerSelected.setVisibility(0);
            this.holder.playButton.setVisibility(0);
            return;
        }
        this.holder.footerSelected.setVisibility(8);
        this.holder.playButton.setVisibility(8);
    }
}
