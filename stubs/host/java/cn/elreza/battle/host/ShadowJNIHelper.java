package cn.elreza.battle.host;

import org.android.util.jni.JNIHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the lobby library's JNIHelper natives (Robolectric shadow): the callback
 * object, lobby tags and int arrays go to {@link LobbyServer}.
 */
@Implements(JNIHelper.class)
public class ShadowJNIHelper {

    @Implementation
    protected static void initJNIEnv(Object obj) {
        LobbyServer.get().initJNIEnv(obj);
    }

    @Implementation
    protected static int setServerEnv(int env) {
        return 0;
    }

    @Implementation
    protected static int setKOLobbyTag(int cmd, int[] values) {
        return LobbyServer.get().setKOLobbyTag(cmd, values);
    }

    @Implementation
    protected static void setFileDownloadPath(String path) {
    }

    @Implementation
    protected static void getIntArray(long handle, int[] out) {
        LobbyServer.get().getIntArray(handle, out);
    }
}
