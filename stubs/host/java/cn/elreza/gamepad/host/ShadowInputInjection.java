package cn.elreza.gamepad.host;

import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;

import java.util.concurrent.FutureTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowUiAutomation;

/**
 * Host stand-in for the device's input pipeline: an event injected into the system (as
 * Instrumentation.sendKeySync does for the virtual gamepad) is delivered to the focused window on
 * the main thread.
 */
@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false, minSdk = 34)
public class ShadowInputInjection extends ShadowInputManagerGlobal {

    @Implementation
    protected boolean injectInputEvent(InputEvent event, int mode) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return ShadowUiAutomation.injectInputEvent(event);
        }
        FutureTask<Boolean> delivery = new FutureTask<>(() -> ShadowUiAutomation.injectInputEvent(event));
        new Handler(Looper.getMainLooper()).post(delivery);
        return delivery.get();
    }
}
