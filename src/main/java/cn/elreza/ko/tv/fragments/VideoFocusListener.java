/*
 * VideoAdapter attaches this listener to each video row on bind. It toggles the row's selected
 * footer and play button through view references that binding sets before attaching it.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

/**
 * 焦点listener.
 */
final class VideoFocusListener implements View.OnFocusChangeListener {
    final VideoViewHolder holder;

    VideoFocusListener(VideoViewHolder fid) {
        this.holder = fid;
    }

    /**
     * The footer and play button appear only while the row has focus.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.holder.footerSelected.setVisibility(View.VISIBLE);
            this.holder.playButton.setVisibility(View.VISIBLE);
            return;
        }
        this.holder.footerSelected.setVisibility(View.GONE);
        this.holder.playButton.setVisibility(View.GONE);
    }
}
