package cn.elreza.gamepad.virtual;

import android.os.RemoteException;
import android.view.KeyEvent;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.mapping.KeyEventListener;

/**
 * Sends d-pad key events produced by the converter to the player owning the event's device id. A
 * RemoteException is logged and that event is dropped.
 */
final class DpadKeyListener implements KeyEventListener {

    final VirtualPadEventListener owner;

    DpadKeyListener(VirtualPadEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyEvent(int evt, KeyEvent event) {
        try {
            IVGPSImp.mBinder.onPlayerKeyEvent(GamePadManager.getInstance().getPlayer(
                    event.getDeviceId()), event);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
