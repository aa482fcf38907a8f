package cn.elreza.emulator.psp;

/**
 * Plays the PSP core's sound: runs AudioPlaybackTask on its own thread while playing is set.
 */
final class AudioPlayer {
	volatile boolean playing = false;
	String logTag = "PspAudio";
	private Thread thread;

	final void start() {
		if (!playing) {
			playing = true;
			thread = new Thread(new AudioPlaybackTask(this), "psp-audio");
			thread.start();
		}
	}

	final void stop() {
		playing = false;
		if (thread != null) {
			try {
				thread.join(500);
			} catch (InterruptedException ignored) {
			}
			thread = null;
		}
	}
}
