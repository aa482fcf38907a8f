package cn.elreza.gamepad.server;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base of the game messages exchanged with phone pads over UDP, in protobuf wire format. Each
 * message writes its fields with writeFields and reads one field per readField call.
 */
abstract class ProtoMessage {

    abstract void writeFields(CodedOutputStream out) throws IOException;

    /**
     * Reads the field with this tag; false when the field is not one of this message's.
     */
    abstract boolean readField(CodedInputStream in, int tag) throws IOException;

    final void mergeFrom(byte[] bytes) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(bytes);
        int tag;
        while ((tag = in.readTag()) != 0) {
            if (!readField(in, tag)) {
                in.skipField(tag);
            }
        }
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writeFields(out);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void writeString(CodedOutputStream out, int field, Object value) throws IOException {
        if (value instanceof ByteString) {
            out.writeBytes(field, (ByteString) value);
        } else if (value != null) {
            out.writeString(field, (String) value);
        }
    }

    static void writeMessage(CodedOutputStream out, int field, ProtoMessage message) throws IOException {
        if (message != null) {
            out.writeByteArray(field, message.toByteArray());
        }
    }

    static int fieldOf(int tag) {
        return tag >>> 3;
    }

    /**
     * Holds a message set in place of a built one; the builders' *Builder fields are of this type.
     */
    static final class FieldBuilder<M> {
        M message;

        void setMessage(M message) {
            this.message = message;
        }
    }
}
