/*
 * Delivers HttpPostThread results on the given Looper's thread, turning each Message into one
 * ResultCallback call.
 */
package cn.elreza.gamepad.mapping;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ResultHandler extends Handler {
    private final ResultCallback listener;

    ResultHandler(Looper looper, ResultCallback callback) {
        super(looper);
        this.listener = callback;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only what 1 means failure; any other value, including 0, counts as success, and a null
        // obj becomes an empty string.
        switch (msg.what){
            case 1:
                listener.onError(msg.obj == null ? "" : msg.obj.toString());
                break;
            default:
                listener.onSuccess(msg.obj == null ? "" : msg.obj.toString());
                break;
        }
    }
}
