package cn.elreza.tv.gamebox;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.tv.dialogs.DismissCallback;

/**
 * The quit dialog puts the gamepads in system mode while it shows; once it is gone the key-mapping
 * screen takes the raw keys again (mapping mode).
 */
final class PadModeDialogCallback implements DismissCallback {
    final PadKeyMappingActivity activity;

    PadModeDialogCallback(PadKeyMappingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        GamePadManager.getInstance(activity.getApplicationContext()).setMode(GamePadManager.EVENT_MODE_MAPPING);
    }
}
