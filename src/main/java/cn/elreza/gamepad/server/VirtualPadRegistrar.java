package cn.elreza.gamepad.server;

import cn.elreza.gamepad.utils.Logger2;
import cn.elreza.gamepad.vo.GamePad;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

final class VirtualPadRegistrar implements Runnable {
    final GamePadServer server;
    private final SocketAddress address;
    private final PadInfo info;

    /**
     * Constructor.
     */
    VirtualPadRegistrar(GamePadServer server, PadInfo info, SocketAddress address) {
        this.server = server;
        this.info = info;
        this.address = address;
    }

    @Override
    public final void run() {
        GamePad gp = new GamePad();

        gp.isVirtual = true;
        gp.name = info.name;
        gp.label = info.name;
        gp.sAddress = info.address;
        gp.version = info.version;
        gp.descriptor = info.address.toString() + info.name + info.version;
        gp.isActive = true;
        try {
            int ip4 = ((InetSocketAddress) info.address).getAddress().getAddress()[3] & 0xff;
            gp.deviceId = -ip4;
        } catch (Exception e) {
            gp.deviceId = -1;
        }
        gp.brandName = "";

        if (server.padListener != null) {
            // fire onPadAdded.
            server.padListener.onPadAdded(gp);
        }

        int playerId = gp.playerId;
        Logger2.log("playerId = " + playerId);
        GameMessage toSend = server.buildGameInfoResponse(server.currentGame, playerId);
        server.enqueue(new OutgoingPacket(toSend, address));
        GamePadServer.touchPad(gp);

        if (server.gameListCallback != null) {
            server.gameListCallback.notifyPadConnected();
        }
    }

}
