/*
 * Forwards device arrival to the manager and, on removal, removes the player for that device's id.
 */
package cn.elreza.gamepad;

import android.content.Context;
import android.view.InputDevice;

import cn.elreza.gamepad.input.InputDeviceListener;

/**
 * 遥控器插入监听
 */
final class PlayerHotplugListener implements InputDeviceListener {
	final GamePadManager manager;
	Context context;

	PlayerHotplugListener(GamePadManager manager, Context context){
		this.manager = manager;
		this.context = context;
	}

	@Override
	public final void onInputDeviceAdded2(InputDevice device) {
		manager.onInputDeviceAdded(device);
	}

	@Override
	public final void onInputDeviceRemoved2(InputDevice device) {
		// A null device on removal is ignored; unlike InputDeviceChangeListener, removal here goes
		// through removePlayer rather than removeGamePad.
		if (device != null) {
			int deviceId = device.getId();
			manager.removePlayer(deviceId);
		}
	}

}
