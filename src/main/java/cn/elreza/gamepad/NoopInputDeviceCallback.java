/*
 * Device listener whose add and remove callbacks do nothing with the device, including a null one;
 * the manager field is not read here.
 */
package cn.elreza.gamepad;

import android.view.InputDevice;

import cn.elreza.gamepad.input.InputDeviceListener;

/**
 * 空实现的设备监听
 */

final class NoopInputDeviceCallback implements InputDeviceListener {
    final GamePadManager manager;

    NoopInputDeviceCallback(GamePadManager manager){
        this.manager = manager;
    }

    @Override
    public final void onInputDeviceAdded2(InputDevice device) {

    }

    @Override
    public final void onInputDeviceRemoved2(InputDevice device) {

    }
}
