package com.youku.player.base;

import android.media.MediaPlayer;

import com.youku.player.plugin.PluginOverlay;

/**
 * Stand-in for the video player SDK's media player wrapper (SDK not available here): drives an
 * android MediaPlayer and reports to the overlay plugin.
 */
public class MediaPlayerDelegate {

    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public boolean isADShowing;
    public boolean isStartPlay;
    PluginOverlay plugin;

    public void start() {
        mediaPlayer.start();
        isStartPlay = true;
    }

    public void pause() {
        if (isStartPlay) {
            mediaPlayer.pause();
            if (plugin != null) {
                plugin.onPause();
            }
        }
    }

    public boolean isPlaying() {
        return isStartPlay && mediaPlayer.isPlaying();
    }

    public int getDuration() {
        return isStartPlay ? mediaPlayer.getDuration() : 0;
    }

    public void seekTo(int position) {
        if (isStartPlay) {
            mediaPlayer.seekTo(position);
        }
    }

    public void replayVideo() {
        seekTo(0);
        start();
    }
}
