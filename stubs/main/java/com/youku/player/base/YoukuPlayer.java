package com.youku.player.base;

/**
 * Stand-in for the video player SDK's player (SDK not available here). The SDK resolves a video id
 * through its own servers, which are not reachable: asking for an id reports "info not got" and an
 * error to the overlay plugin, as the SDK does when the lookup fails.
 */
public class YoukuPlayer {

    public final MediaPlayerDelegate mMediaPlayerDelegate = new MediaPlayerDelegate();

    public void playVideo(String videoId) {
        if (mMediaPlayerDelegate.plugin != null) {
            mMediaPlayerDelegate.plugin.onVideoInfoGetting();
            mMediaPlayerDelegate.plugin.onVideoInfoGetFail(true);
            mMediaPlayerDelegate.plugin.onErrorListener(1, -1004);
        }
    }
}
