package cn.elreza.gamepad.host;

import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.util.ReflectionHelpers;

import cn.elreza.stub.host.StartRunner;

/**
 * Host stand-in for the device's input pipeline: an event injected into the system (as
 * Instrumentation.sendKeySync does for the virtual gamepad) is delivered to the focused window on
 * the main thread; an arrow key the window leaves unconsumed moves the focus, as the view root does.
 */
@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false, minSdk = 34)
public class ShadowInputInjection extends ShadowInputManagerGlobal {

    @Implementation
    protected boolean injectInputEvent(InputEvent event, int mode) throws Exception {
        Callable<Boolean> deliver = () -> event instanceof KeyEvent ? deliver((KeyEvent) event) : ShadowUiAutomation.injectInputEvent(event);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return deliver.call();
        }
        FutureTask<Boolean> delivery = new FutureTask<>(deliver);
        new Handler(Looper.getMainLooper()).post(delivery);
        return delivery.get();
    }

    /** A key to the top focusable window, as ShadowUiAutomation picks it; an unconsumed arrow moves the focus. */
    private static boolean deliver(KeyEvent event) {
        Predicate<Object> focusable = ReflectionHelpers.getStaticField(ShadowUiAutomation.class, "IS_FOCUSABLE");
        for (Object window : ReflectionHelpers.<List<?>>callStaticMethod(ShadowUiAutomation.class, "getViewRoots")) {
            if (focusable.test(window)) {
                View root = ReflectionHelpers.callInstanceMethod(window, "getRootView");
                if (!root.dispatchKeyEvent(event) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    StartRunner.move(root, event.getKeyCode());
                }
                break;
            }
        }
        return true;
    }
}
