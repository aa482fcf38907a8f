package cn.elreza.tv.gamebox.jni;

import android.content.Context;

/**
 * Java side of the game helper native library: app-key check and memory cleaning.
 */
public class JNIGameHelper {

    static {
        System.loadLibrary("gamehelper");
    }

    /**
     * Returns the DES key for a valid app key, "UNVAILEKEY" for an invalid one.
     */
    public static native String key(Context context, String appKey);

    /**
     * Starts cleaning memory until the given number of megabytes is freed.
     */
    public static native void memoryClean(int megabytes);

    public static native void stopMemoryClean();
}
