/*
 * Handler that holds its slot activity through a weak reference so that pending messages do not
 * keep it alive; handleMessage only reads that reference.
 */
package cn.elreza.ko.tv.emu;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class SlotBaseHandler extends Handler {

    private WeakReference<SlotBaseActivity> activityRef;

    public SlotBaseHandler(SlotBaseActivity activity) {
        this.activityRef = new WeakReference<SlotBaseActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        activityRef.get();
    }


}
