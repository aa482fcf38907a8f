/*
 * Protobuf payload naming the box. writeFields emits the host id and name, skipping either one
 * when null, readField decodes them, and the Builder copies its two strings into a new message on
 * each build.
 */
package cn.elreza.gamepad.server;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Reply to discovery (type 2): the box's host id (field 1) and name (field 2).
 */
final class ServerInfoMessage extends ProtoMessage {
    String hostId;
    String hostName;

    static Builder newBuilder() {
        return new Builder();
    }

    @Override
    void writeFields(CodedOutputStream out) throws IOException {
        writeString(out, 1, hostId);
        writeString(out, 2, hostName);
    }

    @Override
    boolean readField(CodedInputStream in, int tag) throws IOException {
        // A tag for any field other than 1 or 2 returns false, and mergeFrom skips it.
        switch (fieldOf(tag)) {
            case 1:
                hostId = in.readString();
                return true;
            case 2:
                hostName = in.readString();
                return true;
            default:
                return false;
        }
    }

    static final class Builder {
        int bitField;
        String hostId;
        String hostName;

        void onChanged() {
        }

        /**
         * Each build returns a new message, so later changes to the builder leave messages already
         * built unchanged.
         */
        ServerInfoMessage build() {
            ServerInfoMessage message = new ServerInfoMessage();
            message.hostId = hostId;
            message.hostName = hostName;
            return message;
        }
    }
}
