package cn.elreza.gamepad.input;

import android.view.InputDevice;

/**
 * Interface for looking up an InputDevice from a single integer argument.
 */
public interface InputDeviceProvider {
    InputDevice getInputDevice(int i);
}
