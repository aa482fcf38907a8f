package cn.elreza.gamepad.virtual;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.elreza.gamepad.ConfigBuilder;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.utils.Logger2;

/**
 * Dispatches queued input either straight to the window (mode 0) or through the instrumentation
 * thread, and adds or removes virtual players.
 */
@SuppressLint("HandlerLeak")
final class PlayerListenerHandler extends Handler {

    final VirtualGamePadManger manager;

    public PlayerListenerHandler(VirtualGamePadManger manager) {
        this.manager = manager;
        // Each new handler starts a new InstrumentationThread and replaces the previous reference.
        this.manager.mInstrumentationHandlerThread = new InstrumentationThread(this.manager);
        this.manager.mInstrumentationHandlerThread.start();
    }

    @Override
    public final void handleMessage(Message msg) {

        // Every message is dropped while there is no window token.
        if (manager.mWindowToken == null) {
            return;
        }

        try {
            // Virtual players are synced before each message is handled.
            manager.syncVirtualPlayers();
            if (ConfigBuilder.debug) {
                Logger2.debug("OnPlayerListenerHandlert:handleMessage:what:" + msg.what + ".mode:"
                        + GamePadManager.getInstance().getMode());
            }
            switch (msg.what) {
                case 1:
                    if (GamePadManager.getInstance().getMode() == GamePadManager.EVENT_MODE_GAME) {
                        manager.mWindowToken.dispatchKeyEvent(manager.mKeyEventDeque.pollLast());
                    } else {
                        // Right after the thread starts its handler can still be null. The event
                        // then stays in mKeyEventDeque, because only what is passed on and the
                        // thread polls the deque itself.
                        if (manager.mInstrumentationHandlerThread.handler != null) {
                            manager.mInstrumentationHandlerThread.handler.sendMessage(Message.obtain(manager.mInstrumentationHandlerThread.handler, msg.what));
                        }
                    }
                    break;
                case 4:
                    if (GamePadManager.getInstance().getMode() == GamePadManager.EVENT_MODE_GAME) {
                        manager.mWindowToken.dispatchGenericMotionEvent(manager.mMotionEventDeque.pollLast());
                    } else {
                        if (manager.mInstrumentationHandlerThread.handler != null) {
                            manager.mInstrumentationHandlerThread.handler.sendMessage(Message.obtain(manager.mInstrumentationHandlerThread.handler, msg.what));
                        }
                    }
                    // falls through to re-adding the virtual players
                case 2:
                    // msg.obj must be an Integer key into mPlayers. This also holds for what 4,
                    // which falls through to this case.
                    GamePadManager.getInstance().addVirtualPlayer(manager.mPlayers.get(((Integer) msg.obj).intValue()));
                    break;
                case 3:
                    // msg.obj is the deviceId of the player that left, no longer in mPlayers.
                    GamePadManager.getInstance().removeVirtualPlayer(((Integer) msg.obj).intValue());
                    break;
            }
        } catch (Exception e) {
            if (ConfigBuilder.debug) {
                Logger2.error("OnPlayerListenerHandlert:exception message:" + e.getMessage());
            }
            e.printStackTrace();
            // A NullPointerException triggers another sync of the virtual players.
            if (e instanceof NullPointerException) {
                manager.syncVirtualPlayers();
            }
        }
    }
}
