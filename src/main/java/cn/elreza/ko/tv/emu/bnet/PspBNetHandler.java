/*
 * Requests the online PSP list when message 111 arrives, but only while the weakly held activity
 * exists and is not finishing. Other codes are dropped, and the base handler is never called.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class PspBNetHandler extends Handler {
    private WeakReference<PspBNetActivity> activityRef;

    public PspBNetHandler(PspBNetActivity pspBNetActivity) {
        this.activityRef = new WeakReference(pspBNetActivity);
    }

    @Override
    public final void handleMessage(Message message) {
        PspBNetActivity pspBNetActivity = (PspBNetActivity) this.activityRef.get();
        if (pspBNetActivity != null && !pspBNetActivity.isFinishing()) {
            switch (message.what) {
                case 111:
                    pspBNetActivity.requestOnlinePspList();
                    return;
                default:
                    return;
            }
        }
    }
}
