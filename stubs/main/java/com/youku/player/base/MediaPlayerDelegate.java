package com.youku.player.base;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.youku.player.plugin.PluginOverlay;

/**
 * Stand-in for the video player SDK's media player wrapper (SDK not available here): gets a video
 * id its stream, drives the media player over it and reports to the overlay plugin. The SDK's
 * service, which gives an id its stream, cannot be reached: any non-empty id is given a stream of
 * the stated length, played on the main looper's clock (its position moves as time passes, and it
 * completes at its end); an empty id is not found.
 */
public class MediaPlayerDelegate {

    /** The length of the stream a video id is given, in ms. */
    static final int STREAM_LENGTH = 90 * 1000;
    /** How often the position is reported while playing, in ms. */
    private static final int POSITION_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    public final MediaPlayer mediaPlayer = new Stream();
    public boolean isADShowing;
    public boolean isStartPlay;
    PluginOverlay plugin;
    private String videoId;

    private final Runnable positionReport = new Runnable() {
        public void run() {
            if (mediaPlayer.isPlaying()) {
                if (plugin != null) {
                    plugin.OnCurrentPositionChangeListener(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, POSITION_INTERVAL);
            }
        }
    };

    private final Runnable seekComplete = new Runnable() {
        public void run() {
            if (plugin != null) {
                plugin.OnSeekCompleteListener();
            }
            start();
        }
    };

    /** Asks for the id's stream; the answer comes after the caller's turn, then the stream is loaded and started. */
    void playVideo(final String id) {
        videoId = id;
        if (plugin != null) {
            plugin.onVideoInfoGetting();
        }
        handler.post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(id)) {
                    if (plugin != null) {
                        plugin.onVideoInfoGetFail(true);
                        plugin.onErrorListener(1, -1004);
                    }
                    return;
                }
                if (plugin != null) {
                    plugin.onVideoInfoGetted();
                }
                ((Stream) mediaPlayer).load(STREAM_LENGTH);
                if (plugin != null) {
                    plugin.OnPreparedListener();
                }
                start();
                if (plugin != null) {
                    plugin.onLoadedListener();
                    plugin.onRealVideoStart();
                }
            }
        });
    }

    public void start() {
        if (mediaPlayer.getDuration() > 0) {
            mediaPlayer.start();
            isStartPlay = true;
            handler.removeCallbacks(positionReport);
            handler.post(positionReport);
        }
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

    /** Seeks, then plays on from there once the seek is complete. */
    public void seekTo(int position) {
        if (isStartPlay) {
            mediaPlayer.seekTo(position);
            handler.post(seekComplete);
        }
    }

    /** Plays the video again from its start; one that never started is asked for again. */
    public void replayVideo() {
        if (isStartPlay) {
            seekTo(0);
            start();
        } else {
            playVideo(videoId);
        }
    }

    /** The stream: its length, and its position, which moves with the main looper's clock while it plays. */
    private final class Stream extends MediaPlayer implements Runnable {
        private OnCompletionListener completionListener;
        private int length;
        private int position;
        private long playingSince = -1;

        void load(int length) {
            pause();
            this.length = length;
            position = 0;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            completionListener = listener;
        }

        @Override
        public void start() {
            if (length > 0 && playingSince < 0) {
                if (position >= length) {
                    position = 0;
                }
                playingSince = SystemClock.uptimeMillis();
                handler.postDelayed(this, length - position);
            }
        }

        @Override
        public void pause() {
            if (playingSince >= 0) {
                position = getCurrentPosition();
                playingSince = -1;
                handler.removeCallbacks(this);
            }
        }

        @Override
        public boolean isPlaying() {
            return playingSince >= 0;
        }

        @Override
        public int getDuration() {
            return length;
        }

        @Override
        public int getCurrentPosition() {
            return playingSince < 0 ? position : (int) Math.min(length, position + SystemClock.uptimeMillis() - playingSince);
        }

        @Override
        public void seekTo(int msec) {
            boolean playing = isPlaying();
            pause();
            position = Math.max(0, Math.min(length, msec));
            if (playing) {
                start();
            }
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
            playingSince = -1;
            length = 0;
            super.release();
        }

        /** The end of the stream. */
        @Override
        public void run() {
            position = length;
            playingSince = -1;
            if (plugin != null) {
                plugin.onCompletionListener();
            }
            if (completionListener != null) {
                completionListener.onCompletion(this);
            }
        }
    }
}
