/*
 * Adapts platform InputManager callbacks, which give device ids, to the manager's callbacks that
 * take device objects. Added and changed ids are resolved through manager.inputManger. A change is
 * handled as a removal followed by an addition of the same device.
 */
package cn.elreza.gamepad;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Build;
import android.view.InputDevice;

import cn.elreza.gamepad.input.InputDeviceListener;

@TargetApi(value = Build.VERSION_CODES.JELLY_BEAN)
final class InputDeviceChangeListener implements InputManager.InputDeviceListener, InputDeviceListener {
	final GamePadManager manager;
	Context context;

	InputDeviceChangeListener(GamePadManager manager, Context context){
		this.manager = manager;
		this.context = context;
	}

	@Override
	public final void onInputDeviceAdded2(InputDevice device) {
		manager.onInputDeviceAdded(device);
	}

	@Override
	public final void onInputDeviceRemoved2(InputDevice device) {
		if (device != null) {
			manager.removeGamePad(device.getId());
		}
	}

	@Override
	public final void onInputDeviceAdded(int deviceId) {
		// getInputDevice returns null for an unknown id, and that null is passed to the manager as
		// is.
		onInputDeviceAdded2(manager.inputManger.getInputDevice(deviceId));
	}

	@Override
	public final void onInputDeviceChanged(int deviceId) {
		final InputDevice inputDevice = manager.inputManger.getInputDevice(deviceId);
		// Removal runs first so the manager drops the old entry before the device is added again;
		// a null device skips the removal.
		onInputDeviceRemoved2(inputDevice);
		onInputDeviceAdded2(inputDevice);
	}

	@Override
	public final void onInputDeviceRemoved(int deviceId) {
		// A removed id is passed straight to removePlayer rather than looked up, unlike a change,
		// which goes through removeGamePad.
		manager.removePlayer(deviceId);
	}
}
