/*
 * Reports the result of uploading one descriptor's mapping. Both outcomes are sent with fixed
 * status strings to mStatisticsGamePad when it is set, and logged when DEBUG is on.
 */
package cn.elreza.gamepad;

import cn.elreza.gamepad.mapping.ResultCallback;
import cn.elreza.gamepad.utils.Logger2;

final class MappingSaveCallback implements ResultCallback {
	final GamePadManager manager;
	private final String descriptor;

	MappingSaveCallback(GamePadManager manager, String descriptor){
		this.manager = manager;
		this.descriptor = descriptor;
	}

	@Override
	public final void onSuccess(String s) {
		// Statistics are skipped when no reporter is set on the manager.
		if (manager.mStatisticsGamePad != null) {
			manager.mStatisticsGamePad.reportMappingUpload("", descriptor, "0", "0");
		}
		if (GamePadManager.DEBUG)
			Logger2.info("saveMapping to Net onSuccess:" + s);
	}

	@Override
	public final void onError(String s) {
		if (GamePadManager.DEBUG)
			Logger2.error("saveMapping to Net onFail:" + s);
		if (manager.mStatisticsGamePad != null) {
			manager.mStatisticsGamePad.reportMappingUpload("upload fail", descriptor, "2", "0");
		}
	}
}
