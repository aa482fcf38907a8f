package cn.elreza.gamepad.input;

import android.view.InputDevice;

/**
 * Callback interface with one hook for an added InputDevice and one for a removed InputDevice.
 */
public interface InputDeviceListener {
    void onInputDeviceAdded2(InputDevice inputDevice);

    void onInputDeviceRemoved2(InputDevice inputDevice);
}
