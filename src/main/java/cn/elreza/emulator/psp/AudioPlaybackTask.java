package cn.elreza.emulator.psp;

import android.media.AudioTrack;
import android.util.Log;

/**
 * Streams 16-bit stereo PCM at 44100 Hz from the native renderer to an AudioTrack until
 * host.playing turns false. Any failure is only logged.
 */
final class AudioPlaybackTask implements Runnable {
	final AudioPlayer host;

	AudioPlaybackTask(AudioPlayer host) {
		this.host = host;
	}

	@Override
	public final void run() {
		AudioPlayer host = this.host;
		try {
			int bufSize = AudioTrack.getMinBufferSize(44100, 12, 2);
			// Round the buffer size up to a multiple of 128 bytes.
			bufSize = (bufSize + 127) & -128;
			AudioTrack track = new AudioTrack(3, 44100, 12, 2,
					bufSize, 1);
			// Each 16-bit sample takes two bytes, so the buffer holds half as many shorts as the
			// track has bytes.
			short[] buffer = new short[(bufSize / 2)];
			track.play();
			// The flag is only checked between chunks, so stopping waits for the current render
			// and write to finish.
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
