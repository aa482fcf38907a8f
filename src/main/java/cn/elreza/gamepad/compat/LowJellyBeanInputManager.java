/*
 * Detects devices being plugged and unplugged by polling: each poll() snapshots the current device
 * ids, reports ids not in the previous snapshot as added and earlier ids now gone as removed, then
 * keeps the new snapshot as the baseline. The listener list and the snapshot are guarded by the
 * public lock, and the first poll reports every present device as added.
 */
package cn.elreza.gamepad.compat;

import android.util.SparseArray;
import android.view.InputDevice;

import cn.elreza.gamepad.input.InputDeviceListener;

import java.util.ArrayList;

/**
 * Hotplug for API 12 to 15, which have no InputManager listener: poll() compares the device ids
 * with the last ones seen and tells the listeners of added and removed devices.
 */
public class LowJellyBeanInputManager {
    public final Object lock = new Object();
    public final ArrayList<InputDeviceListener> listeners = new ArrayList<>();
    private final SparseArray<InputDevice> known = new SparseArray<>();

    public void poll() {
        synchronized (lock) {
            int[] ids = InputDevice.getDeviceIds();
            SparseArray<InputDevice> current = new SparseArray<>();
            for (int id : ids) {
                InputDevice device = InputDevice.getDevice(id);
                current.put(id, device);
                if (known.indexOfKey(id) < 0) {
                    for (InputDeviceListener listener : listeners) {
                        listener.onInputDeviceAdded2(device);
                    }
                }
            }
            // A removed device is reported with the InputDevice saved on an earlier poll. Example:
            // baseline {3, 5} and current ids {5, 7} report 7 as added and 3 as removed, and the
            // baseline becomes {5, 7}.
            for (int i = 0; i < known.size(); i++) {
                if (current.indexOfKey(known.keyAt(i)) < 0) {
                    for (InputDeviceListener listener : listeners) {
                        listener.onInputDeviceRemoved2(known.valueAt(i));
                    }
                }
            }
            known.clear();
            for (int i = 0; i < current.size(); i++) {
                known.put(current.keyAt(i), current.valueAt(i));
            }
        }
    }
}
