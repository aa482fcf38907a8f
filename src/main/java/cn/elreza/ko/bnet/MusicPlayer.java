/*
 * Keeps one MediaPlayer for looping background music behind a lazily created singleton, and
 * rebuilds it through setupPlayer whenever a release has marked it released. Each play overload
 * resets the player, sets a data source from an asset descriptor or a file URI, enables looping,
 * prepares synchronously and requests music-stream audio focus. PreparedListener starts playback
 * once the player reports it is prepared, LoopCompletionListener restarts it on completion, and
 * AudioFocusHandler pauses, ducks, resumes or stops it as focus changes. stop closes the open file
 * stream and abandons focus; release stops the player, frees it and sets released.
 */
package cn.elreza.ko.bnet;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import cn.elreza.ko.log.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;

public class MusicPlayer {
    static final Logger logger = Logger.getLogger(MusicPlayer.class);
    private static Object lock = new Object();
    private static MusicPlayer instance;
    /**
     * Set only by release, after the player is freed. play checks it to build a new player, and
     * AudioFocusHandler checks it before touching player.
     */
    public boolean released = false;
    /**
     * Null after release; isPlaying checks for that before calling through.
     */
    public MediaPlayer player;
    public boolean stopRequested = false;
    /**
     * One listener per MusicPlayer, so the object passed to requestAudioFocus is the same one
     * abandoned in stop.
     */
    public AudioFocusHandler focusListener = new AudioFocusHandler(this, (byte)0);
    /**
     * Taken from the first Context passed to play and reused by later calls.
     */
    public AudioManager audioManager = null;
    private PreparedListener preparedListener = new PreparedListener(this, (byte)0);
    /**
     * Holds the stream whose descriptor backs a file-URI source. It stays open while the player
     * uses it and is closed by the next file play or by stop.
     */
    private FileInputStream fileStream;

    private MusicPlayer() {
        setupPlayer();
    }

    public static MusicPlayer getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new MusicPlayer();
            }
        }
        return instance;
    }

    private void requestFocus(AudioManager am) {
        // The request's result is not checked; play reports success once prepare has succeeded.
        am.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void setupPlayer() {
        MediaPlayer mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setOnPreparedListener(preparedListener);
        mp.setOnCompletionListener(new LoopCompletionListener(this));
        player = mp;
        released = false;
        stopRequested = false;
    }

    public final boolean play(Context context, AssetFileDescriptor ass) {
        if (context == null)
            throw new IllegalArgumentException();

        // A released player is replaced with a fresh one before use.
        if (released) {
            setupPlayer();
        }

        MediaPlayer mp = player;
        // A player that is already playing is left untouched, and the call returns false after
        // closing the descriptor.
        if (null != mp && !mp.isPlaying()) {
            // reset returns the player to the idle state, so that a new data source can be set.
            mp.reset();
            mp.setOnPreparedListener(preparedListener);
            try {
                mp.setDataSource(ass.getFileDescriptor(), ass.getStartOffset(), ass.getLength());
                ass.close();
                mp.setVolume(1.0f, 1.0f);
                mp.setLooping(true);// 循环播放
                logger.dd("isLooping:" + mp.isLooping());
                // prepare blocks until the source is ready. If it throws, the catch returns false
                // and no focus is requested.
                mp.prepare();
                if (audioManager == null) {
                    audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                }
                requestFocus(audioManager);
                return true;
            } catch (Exception e) {
                logger.dd("Exception e:" + e);
                return false;
            } finally {
                closeQuietly(ass);
            }
        }
        closeQuietly(ass);
        return false;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            logger.dd("Exception e:" + e);
        }
    }

    public final boolean play(Context context, Uri bgMusicPath) {
        logger.ee("play() uri = " + bgMusicPath.toString());
        if (context == null)
            throw new IllegalArgumentException();

        if (released) {
            setupPlayer();
        }

        MediaPlayer mp = player;
        if (null != mp && !mp.isPlaying()) {
            mp.reset();
            mp.setOnPreparedListener(preparedListener);
            try {
                // Closes the stream left open by any earlier file play before opening the new one.
                closeQuietly(fileStream);
                // File(URI) accepts only absolute file-scheme URIs; anything else throws, and play
                // returns false.
                File file = new File(new URI(bgMusicPath.toString()));
                fileStream = new FileInputStream(file);
                mp.setDataSource(fileStream.getFD());
                mp.setVolume(1.0f, 1.0f);
                mp.setLooping(true);// 循环播放
                logger.dd("isLooping:" + mp.isLooping());

                mp.prepare();
                if (audioManager == null) {
                    audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                }
                requestFocus(audioManager);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public final void stop() {
        MediaPlayer mp = player;
        stopRequested = false;

        if (fileStream != null) {
            try {
                fileStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (released) {
            return;
        }

        // The file stream is closed even for a released player, but focus is abandoned only when
        // the player was actually playing.
        if (mp != null && mp.isPlaying()) {
            player.stop();
            if (audioManager != null) {
                // abandon audiofocus
                audioManager.abandonAudioFocus(focusListener);
            }
        }
    }

    public final void release() {
        MediaPlayer mp = player;

        // Repeated calls return at once. stop runs first, so focus is abandoned before the player
        // is freed.
        if (released)
            return;
        if (mp != null) {
            stop();
            mp.release();
            released = true;
        }
        player = null;
    }

    public final boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }
}
