package cn.elreza.gamepad.server;

import java.nio.ByteBuffer;

/**
 * A Holder for reading operations.
 *
 */
final class ReadBuffer {
    ByteBuffer buffer;

    int size;

    final SelectorHolder holder;

    public ReadBuffer(SelectorHolder aHolder) {
        holder = aHolder;
        size = 8 * 1024;
        buffer = ByteBuffer.allocate(size);
    }
}
