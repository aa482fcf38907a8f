/*
 * Shows a video item's footer and play button only while the item has focus. When unfocused, both
 * are set to GONE, so they take no layout space. The holder's views must already be looked up,
 * which VideosAdapter does before attaching this listener.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

/**
 * 焦点监听
 */
final class VideoItemFocusListener implements View.OnFocusChangeListener {
    /** Field Declaration */
    final VideoViewHolder2 holder;

    VideoItemFocusListener(VideoViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        final VideoViewHolder2 itemHolder = this.holder;

        if (hasFocus) {
            itemHolder.footerView.setVisibility(View.VISIBLE);
            itemHolder.playView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.footerView.setVisibility(View.GONE);
            itemHolder.playView.setVisibility(View.GONE);
        }
    }
}
