/*
 * Protobuf payload for one pad input: writeFields encodes all six values, and readField decodes
 * one per call for ProtoMessage.mergeFrom.
 */
package cn.elreza.gamepad.server;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * A pad event (type 7): eventType 1, action 2, emuType 3, data 4 (button bits), axisX 5, axisY 6.
 */
final class PadEventMessage extends ProtoMessage {
    int eventType;
    int action;
    int emuType;
    int data;
    float axisX;
    float axisY;

    @Override
    void writeFields(CodedOutputStream out) throws IOException {
        // Every field is written, zeros included. The four ints go out as varints, where a
        // negative value takes 10 bytes, and the axes go out as 4-byte fixed32 floats.
        out.writeInt32(1, eventType);
        out.writeInt32(2, action);
        out.writeInt32(3, emuType);
        out.writeInt32(4, data);
        out.writeFloat(5, axisX);
        out.writeFloat(6, axisY);
    }

    @Override
    boolean readField(CodedInputStream in, int tag) throws IOException {
        // A tag whose field is not 1 to 6 returns false, so mergeFrom skips it.
        switch (fieldOf(tag)) {
            case 1:
                eventType = in.readInt32();
                return true;
            case 2:
                action = in.readInt32();
                return true;
            case 3:
                emuType = in.readInt32();
                return true;
            case 4:
                data = in.readInt32();
                return true;
            case 5:
                axisX = in.readFloat();
                return true;
            case 6:
                axisY = in.readFloat();
                return true;
            default:
                return false;
        }
    }
}
