package cn.elreza.gamepad.server;

import java.net.SocketAddress;

public final class OutgoingPacket {
    GameMessage message;
    SocketAddress address;

    /**
     * Constructs a new {@link OutgoingPacket} to deliver.
     */
    public OutgoingPacket(GameMessage message, SocketAddress address) {
        this.message = message;
        this.address = address;
    }
}
