/*
 * Injects one key event from a background thread, since Instrumentation.sendKeySync refuses to run
 * on the main thread; any failure is logged through KoTvBaseDialog's logger instead of thrown.
 */
package cn.elreza.ko.tv.dialogs;

import android.app.Instrumentation;
import android.view.KeyEvent;

final class SendKeyEventThread extends Thread {
    final KoTvBaseDialog dialog;
    final KeyEvent event;

    SendKeyEventThread(final KoTvBaseDialog dialog, final KeyEvent event) {
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            Instrumentation inst = new Instrumentation();
            inst.sendKeySync(event);
        } catch (Exception e) {
            KoTvBaseDialog.LOG.e(new StringBuilder("handleKOKeyEvent ").append(e.toString()).toString(), e);
        }
    }
}
