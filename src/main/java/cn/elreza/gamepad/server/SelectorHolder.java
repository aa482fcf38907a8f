package cn.elreza.gamepad.server;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;

/**
 * A Holder used to keep the instances of {@link Selector} and
 * {@link SelectionKey}. These instances should be published to every thread in
 * this server. Holds the state of the server.
 *
 */

public final class SelectorHolder {
    Selector selector;

    SelectionKey serverKey;

    public boolean stopped;

    PacketHandler listener;

    private static SelectorHolder instance = null;

    public static synchronized SelectorHolder getInstance() {
        if (instance == null) {
            instance = new SelectorHolder();
        }
        return instance;
    }

    /**
     * Opens a server, and casts the changes to the server-key. Returns status
     * of the operation.
     */
    public final boolean open() {
        boolean status = true;
        try {
            selector = Selector.open();
            DatagramChannel channel = DatagramChannel.open();
            InetSocketAddress socketAddress = new InetSocketAddress(31121);
            channel.socket().bind(socketAddress);
            channel.configureBlocking(false);
            serverKey = channel.register(selector, SelectionKey.OP_READ | SelectionKey.OP_WRITE);
            serverKey.attach(new ReadBuffer(this));
            stopped = false;
        } catch (IOException e) {
            e.printStackTrace();
            status = false;
        }
        return status;
    }

    final boolean closeAll() {
        Iterator<SelectionKey> iter = selector.keys().iterator();
        boolean result = true;

        while (iter.hasNext()) {
            try {
                SelectionKey k = iter.next();
                k.cancel();
                k.channel().close();
            } catch (IOException e) {
                result = false;
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // the closed channels keep the port bound until their keys leave the selector
            selector.close();
        } catch (IOException e) {
            result = false;
            e.printStackTrace();
        }

        return result;
    }
}
