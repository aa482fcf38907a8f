/*
 * Looks devices up with the static InputDevice.getDevice, which returns null for an id with no
 * device; the manager field is not read here.
 */
package cn.elreza.gamepad;

import android.view.InputDevice;

import cn.elreza.gamepad.input.InputDeviceProvider;

/**
 * 查找设备设备
 */
final class InputDeviceLookupImpl implements InputDeviceProvider {
    final GamePadManager manager;

    InputDeviceLookupImpl(GamePadManager manager){
        this.manager = manager;
    }
    @Override
    public final InputDevice getInputDevice(int deviceId) {
        return InputDevice.getDevice(deviceId);
    }
}
