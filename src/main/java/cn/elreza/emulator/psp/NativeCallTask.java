/*
 * Captures a command name and value and, when run, passes both to the renderer listener's
 * onCommand.
 */
package cn.elreza.emulator.psp;

final class NativeCallTask implements Runnable {
	final NativeRenderer renderer;
	final String name;
	final String value;

	NativeCallTask(NativeRenderer renderer, String name, String value) {
		this.renderer = renderer;
		this.name = name;
		this.value = value;
	}

	@Override
	public final void run() {
		this.renderer.listener.onCommand(this.name, this.value);
	}
}
