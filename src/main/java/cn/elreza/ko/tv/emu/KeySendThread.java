/*
 * Injects one key event with Instrumentation.sendKeySync. That call blocks and may not run on the
 * main thread, so it is made inside this thread's run.
 */
package cn.elreza.ko.tv.emu;

import android.app.Instrumentation;
import android.view.KeyEvent;

final class KeySendThread extends Thread {

    final FbaSettingActivity activity;
    final KeyEvent keyEvent;

    KeySendThread(FbaSettingActivity activity, KeyEvent keyEvent) {
        this.activity = activity;
        this.keyEvent = keyEvent;
    }

    @Override
    public final void run() {
        Instrumentation inst = new Instrumentation();
        inst.sendKeySync(keyEvent);
    }
}
