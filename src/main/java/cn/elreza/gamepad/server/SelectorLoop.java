package cn.elreza.gamepad.server;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.util.Iterator;
import java.util.Set;

/**
 * 读取、写入的操作，分别是读和写two bits selection。
 */
public final class SelectorLoop implements Runnable {
    final GamePadServer server;

    public SelectorLoop(GamePadServer server) {
        this.server = server;
    }

    /**
     * Read datagram packets from clients and decode them. Write encoded packets
     * to clients.
     */
    @Override
    public final void run() {
        SelectorHolder holder = SelectorHolder.getInstance();
        // select timeouts in ms: short while packets are queued, growing to the last while idle
        long[] waits = {5, 20, 50, 100, 200};
        int waitIndex = 0;

        while (true) {
            // while the server is not stopping
            if (holder.stopped) {
                break;
            }

            try {
                holder.selector.select(waits[waitIndex]);
                Set<SelectionKey> selectedKeys = holder.selector.selectedKeys();
                Iterator<SelectionKey> iterator = selectedKeys.iterator();

                while (iterator.hasNext()) {
                    try {
                        SelectionKey key = iterator.next();
                        iterator.remove();

                        if (key.isValid()) {
                            // read from the channel
                            if (key.isReadable()) {
                                DatagramChannel channel = (DatagramChannel) key.channel();
                                ReadBuffer b = (ReadBuffer) key.attachment();
                                b.buffer.clear();
                                SocketAddress address = channel.receive(b.buffer);
                                ByteBuffer bb = b.buffer;
                                GameMessage message = null;
                                try {
                                    int len = bb.position();
                                    byte[] bytes = bb.array();
                                    byte[] buf = new byte[len];
                                    for (int i = 0; i < len; i++) {
                                        buf[i] = bytes[i];
                                    }

                                    message = GameMessage.parse(buf);
                                    if (null != message) {
                                        if (message.type == 7) {
                                            // trace text, built but not logged
                                            new StringBuilder("Socket: read -> msg :[")
                                                    .append(message.toString().replace("\n", " ")).append("]");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (message != null && holder.listener != null) {
                                    holder.listener.onMessage(message, address);
                                }

                                key.interestOps(SelectionKey.OP_WRITE);

                            } else if (key.isWritable()) {
                                // write to the channel
                                if (holder.listener != null) {
                                    OutgoingPacket op = holder.listener.nextOutgoing();
                                    if (op != null) {
                                        if (op.message != null
                                                && op.message.type == 7) {
                                            // trace text, built but not logged
                                            new StringBuilder("Socket: write -> msg :[")
                                                    .append(op.message.toString().replace("\n", " "))
                                                    .append("]");
                                        }
                                        DatagramChannel channel = (DatagramChannel) key.channel();
                                        ByteBuffer buf = ByteBuffer.wrap(op.message.toByteArray());
                                        channel.send(buf, op.address);
                                    }
                                }
                                key.interestOps(SelectionKey.OP_READ); // write
                                // done
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (holder.serverKey.isValid()) {
                    if (holder.listener != null && holder.listener.hasOutgoing()) {
                        waitIndex = 0;
                        holder.serverKey.interestOps(SelectionKey.OP_READ
                                | SelectionKey.OP_WRITE);
                    } else {
                        holder.serverKey.interestOps(SelectionKey.OP_READ);
                        waitIndex++;
                        if (waitIndex >= 5) {
                            waitIndex = 4;
                        }
                    }
                }

            } catch (ClosedSelectorException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        holder.closeAll();
        SelectorHolder.getInstance().stopped = true;
    }
}
