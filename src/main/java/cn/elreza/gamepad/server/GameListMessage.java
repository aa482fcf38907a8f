/*
 * Protobuf payload for one page of the game list. writeFields emits hostId, content and page,
 * readField decodes them one at a time, and the Builder collects values that build copies into a
 * new message.
 */
package cn.elreza.gamepad.server;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * One page of the game list (type 9): hostId 1, content 2 (JSON array), page 3 (1 first, 2 next).
 */
final class GameListMessage extends ProtoMessage {
    String hostId;
    String content;
    int page;

    static Builder newBuilder() {
        return new Builder();
    }

    @Override
    void writeFields(CodedOutputStream out) throws IOException {
        writeString(out, 1, hostId);
        writeString(out, 2, content);
        // page is always written, so page 0 still appears on the wire, while a null hostId or
        // content is left out.
        out.writeInt32(3, page);
    }

    @Override
    boolean readField(CodedInputStream in, int tag) throws IOException {
        switch (fieldOf(tag)) {
            case 1:
                hostId = in.readString();
                return true;
            case 2:
                content = in.readString();
                return true;
            case 3:
                page = in.readInt32();
                return true;
            default:
                return false;
        }
    }

    static final class Builder {
        int bitField;
        String hostId;
        String content;
        private int page;

        void onChanged() {
        }

        void setPage(int page) {
            // Bit 4 is 1 << (3 - 1), marking field 3 as set.
            bitField |= 4;
            this.page = page;
        }

        GameListMessage build() {
            GameListMessage message = new GameListMessage();
            message.hostId = hostId;
            message.content = content;
            message.page = page;
            return message;
        }
    }
}
