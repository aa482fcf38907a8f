/*
 * Handler that, on message code 0, asks its PSP activity to start the emulator with the package
 * item given at construction. The activity is held through a weak reference, so a queued message
 * does nothing once the activity has been collected or is finishing.
 */
package cn.elreza.ko.tv.emu;

import android.os.Handler;
import android.os.Message;

import cn.elreza.emulator.download.PackageItem;

import java.lang.ref.WeakReference;

final class PspMainHandler extends Handler {
    private WeakReference<PspMainActivity> activityRef;
    private PackageItem emulatorListener;


    public PspMainHandler(PspMainActivity activity, PackageItem emulatorListener) {
        this.activityRef = new WeakReference<PspMainActivity>(activity);
        this.emulatorListener = emulatorListener;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        final PspMainActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            switch (msg.what) {

                case 0:
                    activity.startEmulator(emulatorListener);
                    break;

            }
        }
    }

}
