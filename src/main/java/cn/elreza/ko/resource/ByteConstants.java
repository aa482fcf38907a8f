/*
 * Shared zero-length byte array for code that needs an empty byte result.
 */
package cn.elreza.ko.resource;

public interface ByteConstants {
    public static final byte[] EMPTY_BYTES = new byte[]{};
}
