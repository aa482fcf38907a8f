/*
 * Holds two byte arrays together in final fields.
 */
package com.google.qrcode.encoder;

final class ByteArrayPair {
    final byte[] first;
    final byte[] second;

    ByteArrayPair(byte[] first, byte[] second) {
        super();
        this.first = first;
        this.second = second;
    }
}
