package cn.elreza.gamepad.utils;

import cn.elreza.gamepad.sign.RequestSigner;

/**
 * Called by the app once its own app-key check has accepted the key: it opens the signed
 * mapping-server traffic and the bundled table, as GamePadManager does after its key check.
 */
public final class GamePadAuthKeyUtils {

    public static void authKeyEvents() {
        RequestSigner.init();
    }
}
