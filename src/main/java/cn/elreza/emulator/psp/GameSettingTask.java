/*
 * Opens the native game settings, then sets the activity's game state to 3.
 */
package cn.elreza.emulator.psp;

final class GameSettingTask implements Runnable {
	final PpssppActivity activity;

	GameSettingTask(PpssppActivity ppssppActivity) {
		this.activity = ppssppActivity;
	}

	@Override
	public final void run() {
		NativeApp.entryGameSetting();
		this.activity.gameState = 3;
	}
}
