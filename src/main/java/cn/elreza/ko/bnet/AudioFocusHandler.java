/*
 * Reacts to Android audio-focus changes for a MusicPlayer. Regaining focus resumes a stopped or
 * paused player at full volume, a permanent loss stops and releases it, a transient loss pauses
 * it, and a duckable loss lowers its volume to 0.3. Each case acts only while the owner is
 * unreleased, and the loss cases act only while it is playing.
 */
package cn.elreza.ko.bnet;

import android.media.AudioManager;
import android.media.MediaPlayer;

public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    final MusicPlayer owner;

    private AudioFocusHandler(MusicPlayer musicPlayer) {
        owner = musicPlayer;
    }

    AudioFocusHandler(MusicPlayer musicPlayer, byte b) {
        this(musicPlayer);
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Read once per callback. A completed release nulls this field, so released is tested
        // first and isPlaying is never reached on a released owner.
        MediaPlayer mediaPlayer = owner.player;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (!owner.released && !mediaPlayer.isPlaying()) {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    mediaPlayer.start();
                }
                return;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (!owner.released && mediaPlayer.isPlaying()) {
                    owner.stop();
                    owner.release();
                }
                return;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (!owner.released && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                return;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (!owner.released && mediaPlayer.isPlaying()) {
                    mediaPlayer.setVolume(0.3f, 0.3f);
                }
        }
    }
}
