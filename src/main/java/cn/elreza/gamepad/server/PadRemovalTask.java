package cn.elreza.gamepad.server;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.vo.GamePad;

final class PadRemovalTask implements Runnable {
    final GamePadServer server;
    private final String address;

    /** Constructor. */
    PadRemovalTask(GamePadServer server, String addrStr) {
        this.server = server;
        address = addrStr;
    }

    @Override
    public final void run() {
        GamePad vp = GamePadManager.getInstance().getVirtualGamePad(address);
        if (vp != null) {
            if (server.padListener != null) {
                server.padListener.onPadRemoved(vp);
            }
        }
    }
}
