package cn.elreza.gamepad.server;

import java.net.SocketAddress;

interface PacketHandler {

    void onMessage(GameMessage toSend, SocketAddress address);

    OutgoingPacket nextOutgoing();

    boolean hasOutgoing();

}
