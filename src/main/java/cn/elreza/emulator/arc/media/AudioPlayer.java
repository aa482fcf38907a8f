/*
 * Plays 16-bit PCM through one AudioTrack in streaming mode, held in static fields. start builds
 * and plays the track and, when enabled, starts a SoundThread. write then passes each buffer to
 * that thread in buffer mode 2, or writes it to the track directly. pause, resume and setVolume
 * act on the live objects, and stop tears both down, so start must run before stop.
 */
package cn.elreza.emulator.arc.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioPlayer {
    /**
     * Mode 2 doubles the track buffer in start and sends writes through the SoundThread.
     */
    static int bufferMode = 2;
    private static final cn.elreza.ko.log.Logger log = cn.elreza.ko.log.Logger.getLogger(AudioPlayer.class);
    static boolean enabled = true;

    private static AudioTrack track = null;
    private static SoundThread soundThread = null;

    public static void stop() {
        if (soundThread != null) {
            soundThread.stopped = true;
            soundThread = null;
        }
        track.stop();
        track.release();
        track = null;
    }

    public static void setVolume(float gain) {
        if (soundThread != null) {
            soundThread.setVolume(gain);
        }
    }

    public static void start(int rate, boolean stereo) {
        int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        if (stereo) {
            channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        }
        int bufSize = AudioTrack.getMinBufferSize(rate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferMode == 2) {
            bufSize *= 2;
        }
        track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufSize, AudioTrack.MODE_STREAM);

        track.play();
        // When disabled no SoundThread exists, so write goes straight to the track and setVolume
        // does nothing.
        if (enabled) {
            soundThread = new SoundThread();
        }
    }

    public static void write(byte[] buffer, int bufferSize) {
        if (track != null) {
            if ((bufferMode == 2) && (soundThread != null)) {
                // The thread gets its track only here, so setVolume has no effect before the first
                // write.
                soundThread.setAudioTrack(track);
                // Returns without waiting for playback; bufferSize must not exceed the thread's
                // 2940-byte buffer.
                soundThread.writeBuffer(buffer, bufferSize);
            } else {
                try {

                    track.write(buffer, 0, bufferSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void pause() {
        if (track != null) {
            try {
                track.pause();
                Thread.sleep(60);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void resume() {
        if (track != null) {
            try {
                track.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
