package cn.elreza.gamepad.virtual;

import android.os.Handler;
import android.os.Looper;

/**
 * Looper thread for Instrumentation injection. handler stays null until run() has prepared the
 * looper, so callers must check it.
 */
final class InstrumentationThread extends Thread {

    final VirtualGamePadManger manager;
    public Handler handler;

    InstrumentationThread(VirtualGamePadManger manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Looper.prepare();
        handler = new InstrumentationHandler(this);
        Looper.loop();
    }
}
