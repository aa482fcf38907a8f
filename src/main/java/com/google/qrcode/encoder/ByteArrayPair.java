package com.google.qrcode.encoder;

final class ByteArrayPair {
    final byte[] first;
    final byte[] second;

    ByteArrayPair(byte[] param1, byte[] param2) {
        super();
        this.first = param1;
        this.second = param2;
    }
}
