/*
 * Protobuf payload with a host id and a mode: writeFields emits both, readField decodes them one
 * per call, and the Builder copies its values into a new message on build.
 */
package cn.elreza.gamepad.server;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Ack (type 6) and exit payload (type 5): hostId 1, mode 2.
 */
final class SyncMessage extends ProtoMessage {
    String hostId;
    int mode;

    static Builder newBuilder() {
        return new Builder();
    }

    @Override
    void writeFields(CodedOutputStream out) throws IOException {
        writeString(out, 1, hostId);
        // mode is always written, so mode 0 still appears on the wire; a null hostId is left out.
        out.writeInt32(2, mode);
    }

    @Override
    boolean readField(CodedInputStream in, int tag) throws IOException {
        switch (fieldOf(tag)) {
            case 1:
                hostId = in.readString();
                return true;
            case 2:
                mode = in.readInt32();
                return true;
            default:
                return false;
        }
    }

    static final class Builder {
        int bitField;
        String hostId;
        private int mode;

        void onChanged() {
        }

        void setMode(int mode) {
            // Bit 2 is 1 << (2 - 1), marking field 2 as set.
            bitField |= 2;
            this.mode = mode;
        }

        SyncMessage build() {
            SyncMessage message = new SyncMessage();
            message.hostId = hostId;
            message.mode = mode;
            return message;
        }
    }
}
