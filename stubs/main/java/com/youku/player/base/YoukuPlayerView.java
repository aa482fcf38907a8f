package com.youku.player.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the video player SDK's player view (SDK not available here): a frame that creates
 * the player for its manager.
 */
public class YoukuPlayerView extends FrameLayout {

    private ViewGroup.LayoutParams smallScreenParams;
    private ViewGroup.LayoutParams fullScreenParams;

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSmallScreenLayoutParams(ViewGroup.LayoutParams params) {
        smallScreenParams = params;
    }

    public void setFullScreenLayoutParams(ViewGroup.LayoutParams params) {
        fullScreenParams = params;
        setLayoutParams(params);
    }

    /** Like the SDK, reports the player ready after the view is attached, not inside this call. */
    public void initialize(final YoukuBasePlayerManager manager) {
        manager.player = new YoukuPlayer();
        post(new Runnable() {
            public void run() {
                manager.onInitializationSuccess(manager.player);
            }
        });
    }
}
