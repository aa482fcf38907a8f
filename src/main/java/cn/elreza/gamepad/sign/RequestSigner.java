package cn.elreza.gamepad.sign;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Codec of the mapping-server traffic and the bundled mapping table. It works only after init(),
 * which runs once an app key was accepted; before that every call throws. The texts travel
 * Base64-encoded.
 */
public final class RequestSigner {
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static String sign(String text) {
        return encrypt(text);
    }

    public static String encrypt(String text) {
        checkInit();
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        checkInit();
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decode(String text) {
        return decrypt(text);
    }

    private static void checkInit() {
        if (!initialized) {
            throw new IllegalStateException("RequestSigner is not initialized");
        }
    }
}
