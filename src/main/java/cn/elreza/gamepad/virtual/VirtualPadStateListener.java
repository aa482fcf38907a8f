package cn.elreza.gamepad.virtual;

import android.os.RemoteException;

import cn.elreza.gamepad.ConfigBuilder;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.server.PadListener;
import cn.elreza.gamepad.utils.InputDeviceUtils;
import cn.elreza.gamepad.utils.Logger2;
import cn.elreza.gamepad.vo.GamePad;

/**
 * Keeps imp.inputDevices and the player list in step with virtual pads appearing and disappearing,
 * and reports each change through mBinder.
 */
final class VirtualPadStateListener implements PadListener {

    final IVGPSImp imp;

    VirtualPadStateListener(IVGPSImp imp) {
        this.imp = imp;
    }

    @Override
    public final void onPadAdded(GamePad gamePad) {
        if (ConfigBuilder.debug) {
            Logger2.debug("onVGPAdded: " + gamePad);
        }
        // The input device is stored under deviceId before the player is created.
        imp.inputDevices.put(gamePad.deviceId, InputDeviceUtils.createInputDevice(gamePad.deviceId, gamePad.name,
                gamePad.descriptor));

        GamePadManager.getInstance().addVirtualPlayer(gamePad);
        Player[] players = GamePadManager.getInstance().getCurrentPlayerList();
        // Only the first player with a successful enter callback is announced. On RemoteException
        // the loop keeps trying later matches.
        for (Player player : players) {
            if (player.getGamePad().getIdentifier().equals(gamePad.getIdentifier())) {
                try {
                    IVGPSImp.mBinder.OnPlayerEnter(player);
                    break;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onPadRemoved(GamePad gamePad) {
        if (ConfigBuilder.debug) {
            Logger2.debug("onVGPRemoved: " + gamePad);
        }
        // The device entry is removed first, even when no player matches.
        imp.inputDevices.remove(gamePad.deviceId);

        Player[] players = GamePadManager.getInstance().getCurrentPlayerList();
        for (Player player : players) {
            if (player.getGamePad().getIdentifier().equals(gamePad.getIdentifier())) {
                try {
                    // The player is removed before the exit callback. If the callback throws, the
                    // loop goes on to later matches.
                    GamePadManager.getInstance().removeVirtualPlayer(gamePad.deviceId);
                    IVGPSImp.mBinder.OnPlayerExit(player);
                    break;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
