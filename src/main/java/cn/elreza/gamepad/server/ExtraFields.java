/*
 * Protobuf payload with three text fields: readField stores each one as raw bytes, and writeFields
 * writes them back through ProtoMessage.writeString.
 */
package cn.elreza.gamepad.server;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * A joining pad's name 1, product 2 and version 3. Each holds the received ByteString until read
 * as a String.
 */
final class ExtraFields extends ProtoMessage {
    /**
     * Typed as Object so a field can hold either a String or the ByteString read from the wire;
     * writeString writes a ByteString back as bytes without UTF-8 decoding, and skips a null
     * field.
     */
    Object name;
    Object product;
    Object version;

    @Override
    void writeFields(CodedOutputStream out) throws IOException {
        writeString(out, 1, name);
        writeString(out, 2, product);
        writeString(out, 3, version);
    }

    @Override
    boolean readField(CodedInputStream in, int tag) throws IOException {
        switch (fieldOf(tag)) {
            case 1:
                name = in.readBytes();
                return true;
            case 2:
                product = in.readBytes();
                return true;
            case 3:
                version = in.readBytes();
                return true;
            default:
                return false;
        }
    }
}
