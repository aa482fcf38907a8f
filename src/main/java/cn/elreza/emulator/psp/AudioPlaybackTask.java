/*
 * Streams emulator sound to a stereo 16-bit 44.1 kHz AudioTrack: native code fills a short buffer
 * and the loop writes each non-empty chunk until the host's playing flag turns false, then stops
 * and releases the track.
 */
package cn.elreza.emulator.psp;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

final class AudioPlaybackTask implements Runnable {
	final AudioPlayer host;

	AudioPlaybackTask(AudioPlayer host) {
		this.host = host;
	}

	@Override
	public final void run() {
		try {
			// The minimum size is rounded up below, e.g. 3528 bytes becomes (3528 + 127) & -128 =
			// 3584.
			int bufSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
			// Round the buffer size up to a multiple of 128 bytes.
			bufSize = (bufSize + 127) & -128;
			AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT,
					bufSize, AudioTrack.MODE_STREAM);
			// Each 16-bit sample takes two bytes, so the byte size is halved.
			short[] buffer = new short[(bufSize / 2)];
			track.play();
			while (host.playing) {
				int numSamples = NativeApp.audioRender(buffer);
				if (numSamples != 0) {
					track.write(buffer, 0, numSamples);
				}
				Thread.yield();
			}
			track.stop();
			track.release();
		} catch (Throwable e) {
			Log.e(host.logTag, "Playback Failed");
			e.printStackTrace();
			Log.e(host.logTag, e.toString());
		}
	}
}
