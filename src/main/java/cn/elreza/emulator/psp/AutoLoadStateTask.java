/*
 * Loads the save state in slot 3 when one exists, and otherwise does nothing.
 */
package cn.elreza.emulator.psp;

final class AutoLoadStateTask implements Runnable {
	final PpssppActivity activity;

	AutoLoadStateTask(PpssppActivity ppssppActivity) {
		this.activity = ppssppActivity;
	}

	@Override
	public final void run() {
		if (NativeApp.hasSaveInSlot(3)) {
			NativeApp.onLoadState(3);
		}
	}
}
