/*
 * Gamepad listener that forwards every pad input, meaning pad, key and state array, unchanged to
 * the activity's onEmulatorEvent, and holds the activity by a strong reference.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.emulator.arcade.PadListener;

/**
 * {@link PadListener} implementation for {@link FbaBNetBaseActivity}.
 */

final class EmulatorStateListener implements PadListener {

    final FbaBNetBaseActivity activity;

    public EmulatorStateListener(FbaBNetBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPadInput(int pad, int key, int[] states) {
        activity.onEmulatorEvent(pad, key, states);
    }
}
