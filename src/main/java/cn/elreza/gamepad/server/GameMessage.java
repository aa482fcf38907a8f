/*
 * Envelope for every datagram. parse turns received bytes into a GameMessage through
 * ProtoMessage.mergeFrom, which calls readField once per tag, and toByteArray calls writeFields to
 * encode the type and whichever payloads are non-null. Field numbers 2, 6 and 9 are not read here,
 * so mergeFrom skips them. The Builder carries the type and the serverInfo, gameInfo, sync and
 * gameList payloads.
 */
package cn.elreza.gamepad.server;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * One UDP datagram between a phone pad and the box: type (field 1), and the payload of type N at
 * field N + 1: serverInfo 3, extra 4, gameInfo 5, sync 7, padEvent 8, gameList 10, playerInfo 11.
 */
public final class GameMessage extends ProtoMessage {
    int type;
    ServerInfoMessage serverInfo;
    ExtraFields extra;
    GameInfoMessage gameInfo;
    SyncMessage sync;
    PadEventMessage padEvent;
    GameListMessage gameList;
    PlayerInfoMessage playerInfo;

    static Builder newBuilder() {
        return new Builder();
    }

    static GameMessage parse(byte[] bytes) throws IOException {
        GameMessage message = new GameMessage();
        message.mergeFrom(bytes);
        return message;
    }

    @Override
    void writeFields(CodedOutputStream out) throws IOException {
        // type is always written, 0 included; each payload below is written as nested bytes only
        // when it is non-null.
        out.writeInt32(1, type);
        writeMessage(out, 3, serverInfo);
        writeMessage(out, 4, extra);
        writeMessage(out, 5, gameInfo);
        writeMessage(out, 7, sync);
        writeMessage(out, 8, padEvent);
        writeMessage(out, 10, gameList);
        writeMessage(out, 11, playerInfo);
    }

    @Override
    boolean readField(CodedInputStream in, int tag) throws IOException {
        // Each nested case creates the matching payload object and stores it in its field. The
        // shared step after the switch then reads the length-delimited bytes and decodes them into
        // that object.
        ProtoMessage payload;
        switch (fieldOf(tag)) {
            case 1:
                type = in.readInt32();
                return true;
            case 3:
                payload = serverInfo = new ServerInfoMessage();
                break;
            case 4:
                payload = extra = new ExtraFields();
                break;
            case 5:
                payload = gameInfo = new GameInfoMessage();
                break;
            case 7:
                payload = sync = new SyncMessage();
                break;
            case 8:
                payload = padEvent = new PadEventMessage();
                break;
            case 10:
                payload = gameList = new GameListMessage();
                break;
            case 11:
                payload = playerInfo = new PlayerInfoMessage();
                break;
            default:
                return false;
        }
        // Example: tag 0x42 is field 8 with wire type 2, so a PadEventMessage is created and
        // filled from the bytes that follow; a second field 8 would replace it.
        payload.mergeFrom(in.readByteArray());
        return true;
    }

    @Override
    public String toString() {
        // Only the type is printed, not the payloads.
        return "GameMessage{type=" + type + "}";
    }

    static final class Builder {
        int bitField;
        private int type;
        ServerInfoMessage serverInfo;
        FieldBuilder<ServerInfoMessage> serverInfoBuilder;
        GameInfoMessage gameInfo;
        FieldBuilder<GameInfoMessage> gameInfoBuilder;
        SyncMessage sync;
        FieldBuilder<SyncMessage> syncBuilder;
        GameListMessage gameList;
        FieldBuilder<GameListMessage> gameListBuilder;

        void onChanged() {
        }

        void setType(int type) {
            // Bit 1 marks field 1 as set.
            bitField |= 1;
            this.type = type;
        }

        GameMessage build() {
            GameMessage message = new GameMessage();
            message.type = type;
            // Each payload takes its FieldBuilder's message when that builder exists, even if the
            // message is null, and the plain field otherwise.
            message.serverInfo = serverInfoBuilder == null ? serverInfo : serverInfoBuilder.message;
            message.gameInfo = gameInfoBuilder == null ? gameInfo : gameInfoBuilder.message;
            message.sync = syncBuilder == null ? sync : syncBuilder.message;
            message.gameList = gameListBuilder == null ? gameList : gameListBuilder.message;
            return message;
        }
    }
}
