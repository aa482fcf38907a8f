package cn.elreza.stub.server;

import cn.elreza.ko.util.CIDUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

/**
 * Host stand-in for the resource host's game resource packs (a game's "templateURL", which the game's loader
 * downloads and loads as an apk of resources): every game's pack is the app's own packed resources, the apk the app
 * runs from, served as {@link #NAME}; its "templateCID" is the CID the app's CIDUtils computes from that file.
 */
final class GamePack {

    static final String NAME = "game_res.apk";

    private GamePack() {
    }

    private static File file() {
        return new File(RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir);
    }

    static byte[] bytes() throws IOException {
        return Files.readAllBytes(file().toPath());
    }

    static String cid() {
        return CIDUtils.getCidHex(file());
    }
}
