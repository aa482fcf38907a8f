package cn.elreza.gamepad.virtual;

import android.os.Handler;
import android.os.Message;

import cn.elreza.gamepad.GamePadManager;

final class InstrumentationHandler extends Handler {

    final InstrumentationThread thread;

    InstrumentationHandler(InstrumentationThread thread) {
        this.thread = thread;
    }

    /**
     * The message carries only what, and the event itself is taken from the tail of the manager's
     * deque. 1 sends a key event and 4 sends a motion event. Nothing is sent while mWindowToken is
     * null.
     */
    @Override
    public final void handleMessage(Message msg) {
        if (thread.manager.mWindowToken != null) {
            try {
                switch (msg.what) {
                    case 1:
                        thread.manager.mInstrumentation.sendKeySync(thread.manager.mKeyEventDeque.pollLast());
                        break;
                    case 4:
                        thread.manager.mInstrumentation.sendPointerSync(thread.manager.mMotionEventDeque.pollLast());
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // After a NullPointerException every stored virtual player is added again.
                if (e instanceof NullPointerException) {
                    for (int i = 0; i < thread.manager.mPlayers.size(); i++) {
                        GamePadManager.getInstance().addVirtualPlayer(thread.manager.mPlayers.valueAt(i));
                    }
                }
            }
        }
    }
}
