/*
 * Classifies input devices and turns a pad's analog hat and trigger axes into discrete key
 * presses. toKeyEvents keeps per-device axis state in this instance, so one instance must see
 * every motion event of a device for presses and releases to pair up. addChange compares each axis
 * with its saved state, and createKeyEvent builds the events. The static helpers check device
 * kinds, look up gamepad shells and test events against the manager's sentinels.
 */
package cn.elreza.gamepad.utils;

import android.util.SparseArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.GamePadManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Input device kinds, and the hat and trigger axes of a pad turned into D-pad, L2 and R2 keys.
 */
public final class InputDeviceUtils {
    /**
     * Stays null until initDeviceShellInfos runs, and lookups return null until then.
     */
    private static HashMap<String, DeviceShellInfo> deviceShellInfos;

    /**
     * Last hat x, hat y, L2 and R2 state per device id: -1, 0 or 1.
     */
    private final SparseArray<int[]> axisStates = new SparseArray<>();

    /**
     * Key events for the axes that changed since the device's last motion event, empty when none
     * did. They carry SCANCODE_MONTION2KEYEVENT and event times one apart, so the manager's
     * duplicate filter keeps each of them.
     */
    public ArrayList<KeyEvent> toKeyEvents(MotionEvent motionEvent) {
        ArrayList<KeyEvent> keyEvents = new ArrayList<>();
        // A device's state array is created on its first motion event with all four slots at 0. An
        // axis already held at that moment still produces its DOWN event.
        int[] last = axisStates.get(motionEvent.getDeviceId());
        if (last == null) {
            last = new int[4];
            axisStates.put(motionEvent.getDeviceId(), last);
        }
        // Math.round maps hat values to -1, 0 or 1; for example, 0.5 rounds to 1 and -0.5 rounds
        // to 0.
        int hatX = Math.round(motionEvent.getAxisValue(MotionEvent.AXIS_HAT_X));
        int hatY = Math.round(motionEvent.getAxisValue(MotionEvent.AXIS_HAT_Y));
        // A trigger counts as pressed when the larger of its trigger axis and its brake or gas
        // axis exceeds 0.5; exactly 0.5 still counts as released.
        int l2 = Math.max(motionEvent.getAxisValue(MotionEvent.AXIS_LTRIGGER), motionEvent.getAxisValue(MotionEvent.AXIS_BRAKE)) > 0.5f ? 1 : 0;
        int r2 = Math.max(motionEvent.getAxisValue(MotionEvent.AXIS_RTRIGGER), motionEvent.getAxisValue(MotionEvent.AXIS_GAS)) > 0.5f ? 1 : 0;
        addChange(keyEvents, motionEvent, last, 0, hatX, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT);
        addChange(keyEvents, motionEvent, last, 1, hatY, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN);
        addChange(keyEvents, motionEvent, last, 2, l2, 0, KeyEvent.KEYCODE_BUTTON_L2);
        addChange(keyEvents, motionEvent, last, 3, r2, 0, KeyEvent.KEYCODE_BUTTON_R2);
        return keyEvents;
    }

    private static void addChange(ArrayList<KeyEvent> keyEvents, MotionEvent motionEvent, int[] last, int slot, int value, int negativeKey, int positiveKey) {
        // Example: hat x was -1 and is now 1. An UP for DPAD_LEFT is added first, then a DOWN for
        // DPAD_RIGHT, so the old direction is always released before the new one is pressed.
        if (last[slot] == value) {
            return;
        }
        if (last[slot] != 0) {
            keyEvents.add(createKeyEvent(motionEvent, keyEvents.size(), KeyEvent.ACTION_UP, last[slot] < 0 ? negativeKey : positiveKey));
        }
        if (value != 0) {
            keyEvents.add(createKeyEvent(motionEvent, keyEvents.size(), KeyEvent.ACTION_DOWN, value < 0 ? negativeKey : positiveKey));
        }
        last[slot] = value;
    }

    private static KeyEvent createKeyEvent(MotionEvent motionEvent, int index, int action, int keyCode) {
        // index is the list size at creation, so the events from one motion event get event times
        // t, t + 1, t + 2 and so on across all four axes. Repeat count, meta state and flags are
        // 0.
        return new KeyEvent(motionEvent.getDownTime(), motionEvent.getEventTime() + index, action, keyCode, 0, 0,
                motionEvent.getDeviceId(), GamePadManager.SCANCODE_MONTION2KEYEVENT, 0, motionEvent.getSource());
    }

    public static String getDescriptor(InputDevice inputDevice) {
        return inputDevice == null ? "" : inputDevice.getDescriptor();
    }

    public static boolean isKeyboard(InputDevice inputDevice) {
        // All SOURCE_KEYBOARD bits must be set, and only an alphabetic keyboard counts. A device
        // with keyboard source bits but a non-alphabetic keyboard type is therefore rejected.
        return inputDevice != null && !inputDevice.isVirtual()
                && (inputDevice.getSources() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD
                && inputDevice.getKeyboardType() == InputDevice.KEYBOARD_TYPE_ALPHABETIC;
    }

    public static boolean isGamepad(InputDevice inputDevice) {
        return inputDevice != null && ((inputDevice.getSources() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (inputDevice.getSources() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK);
    }

    public static boolean isVirtual(InputDevice inputDevice) {
        return inputDevice != null && inputDevice.isVirtual();
    }

    public static void initDeviceShellInfos() {
        if (deviceShellInfos == null) {
            deviceShellInfos = new HashMap<>();
        }
    }

    /**
     * Null when the name is not a known shell.
     */
    public static DeviceShellInfo getDeviceShellInfo(String name) {
        return deviceShellInfos == null ? null : deviceShellInfos.get(name);
    }

    /**
     * A gamepad device for a virtual pad, or null where the platform builder is not reachable.
     */
    public static InputDevice createInputDevice(int id, String name, String descriptor) {
        try {
            // Catching Throwable rather than Exception also covers linkage errors, which are
            // Errors, raised when the builder class or one of its methods is missing.
            return new InputDevice.Builder().setId(id).setName(name).setDescriptor(descriptor)
                    .setSources(InputDevice.SOURCE_GAMEPAD).build();
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isValueKeyEvent(KeyEvent keyEvent) {
        // Compares by identity with the sentinel, so only that exact object is rejected, not an
        // event with equal content.
        return keyEvent != null && keyEvent != GamePadManager.UNVAILE_KEYEVENT;
    }

    public static boolean isValueMotionEvent(MotionEvent motionEvent) {
        return motionEvent != null && motionEvent != GamePadManager.UNVAILE_MOTIONEVENT;
    }
}
