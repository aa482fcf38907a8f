/*
 * Joins byte-array chunks into one array: count tells how many entries of chunks and lengths are
 * in use, and toByteArray copies lengths[i] bytes from the start of each chunk, in order.
 */
package cn.elreza.ko.tv.animation;

public final class ChunkedByteBuffer {
    public int count;
    public int[] lengths = new int[1];
    public Object[] chunks = new Object[1];

    public ChunkedByteBuffer() {
        this((byte) 0);
    }

    /**
     * count must not exceed either array's length, and each chunks[i] must be a byte[] of at least
     * lengths[i]. For example, lengths {3, 2} gives 5 bytes with the second chunk at offset 3, and
     * a total of 0 gives an empty array.
     */
    public final byte[] toByteArray() {
        Object[] buffers = this.chunks;
        int[] lengths = this.lengths;
        int i = 0;
        int l = 0;
        byte[] all;
        for (int count = this.count; i < count; i++) {
            l += lengths[i];
        }
        if (l == 0) {
            all = new byte[0];
        } else {
            all = new byte[l];
            int off = 0;
            for (int j = 0; j < count; j++) {
                System.arraycopy(buffers[j], 0, all, off, lengths[j]);
                off += lengths[j];
            }
        }
        return all;
    }

    private ChunkedByteBuffer(byte b) {
    }
}
