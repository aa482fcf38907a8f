package org.android.util.common;

/**
 * Build settings of the CalviLio SDKs: debug switch and server environment flag
 * (0 release, 1..3 test environments).
 */
public class Config {

    public static boolean debug = false;

    public static int debugFLag = 0;

    public static int getDebugFLag() {
        return debugFLag;
    }

    public static void setDebugFLag(int flag) {
        debugFLag = flag;
    }

    /**
     * "debug-flag", e.g. "0-0" for release; compared with the build mode a host app sends.
     */
    public static String getBuildMode() {
        return (debug ? 1 : 0) + "-" + debugFLag;
    }
}
