package cn.elreza.gamepad.server;

import cn.elreza.gamepad.vo.GamePad;

/**
 * Notifies devices connecting and disconnecting.
 */
public interface PadListener {

    /**
     * Called when a new pad is added.
     */
    void onPadAdded(final GamePad pad);

    /**
     * Called when a device is removed.
     */
    void onPadRemoved(final GamePad pad);
}
