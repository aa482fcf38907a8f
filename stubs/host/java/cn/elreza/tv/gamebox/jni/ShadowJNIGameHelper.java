package cn.elreza.tv.gamebox.jni;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the native side of JNIGameHelper (no native library on this host). It refuses
 * every app key, so the app-key check stays in force; memory cleaning does nothing.
 */
@Implements(JNIGameHelper.class)
public class ShadowJNIGameHelper {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String key(Context context, String appKey) {
        return "UNVAILEKEY";
    }

    @Implementation
    protected static void memoryClean(int megabytes) {
    }

    @Implementation
    protected static void stopMemoryClean() {
    }
}
