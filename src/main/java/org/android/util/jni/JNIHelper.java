/*
 * Declares static native entry points that are carried out in a native library, plus two int flag
 * constants. Calling any of them before that library is loaded throws UnsatisfiedLinkError.
 */
package org.android.util.jni;

public class JNIHelper {

    public static int FLAG_DEBUG = 1;
    public static int FLAG_INNDER_DEBUG = 2;

    public static native void initJNIEnv(Object obj);

    public static native int setServerEnv(int env);

    /**
     * lobbyTag2 is varargs, so it reaches native code as an int array, which is empty when only
     * one tag is given.
     */
    public static native int setKOLobbyTag(int lobbyTag1, int... lobbyTag2);

    public static native int runGame(int gameId, long platformHandle, int channel1, int channel2, int flag1, int flag2,
            int flag3);

    public static native int getSDKVersionCode();

    public static native void setFileDownloadPath(String path);

    public static native void getIntArray(long platformHandle, int gameIDs[]);

    public static native int startArc();

    public static native int TestFrameWork();

}
