package com.youku.player.base;

/**
 * Stand-in for the video player SDK's player (SDK not available here): plays a video id through its
 * media player delegate, which gets the id its stream and reports to the overlay plugin.
 */
public class YoukuPlayer {

    public final MediaPlayerDelegate mMediaPlayerDelegate = new MediaPlayerDelegate();

    public void playVideo(String videoId) {
        mMediaPlayerDelegate.playVideo(videoId);
    }
}
