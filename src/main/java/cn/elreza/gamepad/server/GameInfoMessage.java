/*
 * Protobuf payload describing the box and the current game for a pad. writeFields emits the fields
 * in number order, readField decodes one field per call for ProtoMessage.mergeFrom, and the nested
 * Builder assembles a message for sending.
 */
package cn.elreza.gamepad.server;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Game info sent to a pad (type 4): hostId 1, hostName 2, playerInfo 3, sequenceNumber 4,
 * version 5.
 */
final class GameInfoMessage extends ProtoMessage {
    String hostId;
    String hostName;
    PlayerInfoMessage playerInfo;
    int sequenceNumber;
    String version;

    static Builder newBuilder() {
        return new Builder();
    }

    @Override
    void writeFields(CodedOutputStream out) throws IOException {
        writeString(out, 1, hostId);
        writeString(out, 2, hostName);
        // playerInfo is written as a nested length-delimited message and left out when null, as
        // null strings are; sequenceNumber is always written, even when it is 0.
        writeMessage(out, 3, playerInfo);
        out.writeInt32(4, sequenceNumber);
        writeString(out, 5, version);
    }

    @Override
    boolean readField(CodedInputStream in, int tag) throws IOException {
        switch (fieldOf(tag)) {
            case 1:
                hostId = in.readString();
                return true;
            case 2:
                hostName = in.readString();
                return true;
            case 3:
                // A repeated field 3 replaces any earlier playerInfo with a fresh message instead
                // of merging into it.
                playerInfo = new PlayerInfoMessage();
                playerInfo.mergeFrom(in.readByteArray());
                return true;
            case 4:
                sequenceNumber = in.readInt32();
                return true;
            case 5:
                version = in.readString();
                return true;
            default:
                return false;
        }
    }

    static final class Builder {
        int bitField;
        String hostId;
        String hostName;
        String version;
        int sequenceNumber;
        PlayerInfoMessage playerInfo;
        FieldBuilder<PlayerInfoMessage> playerInfoBuilder;

        void onChanged() {
        }

        void setSequenceNumber(int sequenceNumber) {
            // Bit 8 is 1 << (4 - 1), the presence bit for field 4; the other builders follow the
            // same 1 << (field - 1) pattern.
            bitField |= 8;
            this.sequenceNumber = sequenceNumber;
        }

        GameInfoMessage build() {
            GameInfoMessage message = new GameInfoMessage();
            message.hostId = hostId;
            message.hostName = hostName;
            // Once a playerInfoBuilder exists it takes precedence over the plain playerInfo field,
            // even while its message is still null.
            message.playerInfo = playerInfoBuilder == null ? playerInfo : playerInfoBuilder.message;
            message.sequenceNumber = sequenceNumber;
            message.version = version;
            return message;
        }
    }
}
