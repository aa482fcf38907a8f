/*
 * Protobuf payload describing a game for a pad. writeFields encodes all seven fields, readField
 * decodes one per call for ProtoMessage.mergeFrom, and the Builder fills a message through its
 * setters.
 */
package cn.elreza.gamepad.server;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The game a pad sees (name 1, playerId 2, ip 3, port 4, type 5, count 6, status 7); in a launch
 * request (type 10) playerId carries the game id.
 */
final class PlayerInfoMessage extends ProtoMessage {
    String name;
    int playerId;
    String ip;
    int port;
    int type;
    int count;
    int status;

    static Builder newBuilder() {
        return new Builder();
    }

    @Override
    void writeFields(CodedOutputStream out) throws IOException {
        // name and ip are left out when null; the five ints are always written.
        writeString(out, 1, name);
        out.writeInt32(2, playerId);
        writeString(out, 3, ip);
        out.writeInt32(4, port);
        out.writeInt32(5, type);
        out.writeInt32(6, count);
        out.writeInt32(7, status);
    }

    @Override
    boolean readField(CodedInputStream in, int tag) throws IOException {
        switch (fieldOf(tag)) {
            case 1:
                name = in.readString();
                return true;
            case 2:
                playerId = in.readInt32();
                return true;
            case 3:
                ip = in.readString();
                return true;
            case 4:
                port = in.readInt32();
                return true;
            case 5:
                type = in.readInt32();
                return true;
            case 6:
                count = in.readInt32();
                return true;
            case 7:
                status = in.readInt32();
                return true;
            default:
                return false;
        }
    }

    static final class Builder {
        int bitField;
        /**
         * The setters write straight into this one message, and build sets name on it and returns
         * it. Every build call therefore returns the same object, and later setter calls change
         * it.
         */
        private final PlayerInfoMessage message = new PlayerInfoMessage();
        /**
         * name is held here and copied into the message only by build.
         */
        String name;

        void onChanged() {
        }

        void setPlayerId(int playerId) {
            // Each setter sets bit 1 << (field - 1): playerId is field 2, so bit 2; status is
            // field 7, so 0x40.
            bitField |= 2;
            message.playerId = playerId;
        }

        void setIp(String ip) {
            bitField |= 4;
            message.ip = ip;
        }

        void setPort(int port) {
            bitField |= 8;
            message.port = port;
        }

        void setType(int type) {
            bitField |= 0x10;
            message.type = type;
        }

        void setCount(int count) {
            bitField |= 0x20;
            message.count = count;
        }

        void setStatus(int status) {
            bitField |= 0x40;
            message.status = status;
        }

        PlayerInfoMessage build() {
            message.name = name;
            return message;
        }
    }
}
