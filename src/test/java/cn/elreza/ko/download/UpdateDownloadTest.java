/*
 * Drives the update path in two steps, each waited on through the Recorder's event strings:
 * UpdateChecker.checkUpdate reads the encrypted upgrade answer, then startDownload fetches the APK
 * it names. setUp sets the DES key and starts the loopback server before the test registers its
 * two routes. LibraryFixture.start runs before the checker is used, since the APK comes down
 * through the game download manager.
 */
package cn.elreza.ko.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.elreza.ko.util.CIDUtils;
import cn.elreza.ko.game.LibraryFixture;
import cn.elreza.ko.support.update.UpdateChecker;
import cn.elreza.ko.support.update.UpdateInfo;
import cn.elreza.ko.support.update.UpdateListener;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.server.LoopbackServer;
import cn.elreza.stub.server.LoopbackServer.Reply;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The self-update check as UpgradeCheckTask runs it: the (encrypted) game_upgrade.fcg answer names a newer version,
 * and its APK comes down through the game download manager to the update listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateDownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Set before the upgrade reply is encrypted and before the checker reads it.
        EncryptUtils.setDesKey("tstkey01");
        LoopbackServer.start();
        LoopbackServer.reset();
    }

    @Test
    public void newerVersionIsFoundAndItsApkDownloaded() throws Exception {
        byte[] apk = new byte[64 * 1024];
        new Random(15).nextBytes(apk);
        // The APK bytes go to a temp file only so CIDUtils.getCidHex can compute the cid the
        // upgrade answer carries.
        File expected = File.createTempFile("apk", ".bin");
        Files.write(expected.toPath(), apk);
        // Version code 15 against the 14 passed to checkUpdate makes this a newer version. The
        // last segment of latest_url is the APK route registered below.
        LoopbackServer.register("game_upgrade.fcg", request -> Reply.ok("{\"message\":\"new\",\"latest_url\":"
                + "\"http://download.gamehub.example/apk/KoArena_15.apk\",\"latest_vername\":\"1.5.0\","
                + "\"latest_vercode\":15,\"type\":1,\"delay_day\":0,\"cid\":\"" + CIDUtils.getCidHex(expected) + "\"}")
                .encrypted());
        LoopbackServer.register("KoArena_15.apk", request -> Reply.file(apk));
        LibraryFixture.start(app);
        UpdateChecker checker = UpdateChecker.getInstance();
        checker.addListener(new Recorder());

        checker.checkUpdate(app, 14, "http://api.gamehub.example", "", "game_upgrade.fcg");
        LibraryFixture.waitFor(() -> !events.isEmpty());
        // hasNewVersion true and info.versionName 1.5.0 give this string.
        assertEquals("check true 1.5.0", events.get(0));

        File dir = new File(app.getFilesDir(), "update");
        checker.startDownload(app, 14, dir.getPath());
        // Progress is not recorded, so the last event is the outcome. Any other outcome leaves the
        // wait to fail after 10 s.
        LibraryFixture.waitFor(() -> events.get(events.size() - 1).startsWith("finish"));

        // The file is named after the last segment of latest_url, inside the directory given to
        // startDownload.
        File downloaded = new File(dir, "KoArena_15.apk");
        assertEquals("finish " + downloaded.getAbsolutePath(), events.get(events.size() - 1));
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    /**
     * Each callback except onDownloading adds one string to events.
     */
    private final class Recorder implements UpdateListener {
        @Override public void onDownloadFail(int errorCode, String errorMessage) { events.add("fail " + errorCode); }
        @Override public void onDownloading(long downloaded, long total) { }
        @Override public void onCheckFail(String msg) { events.add("checkfail " + msg); }
        @Override public void onDownloadFinish(String localPath) { events.add("finish " + localPath); }
        @Override public void onDownloadCancel() { events.add("cancel"); }
        @Override public void onCheckSuccess(boolean hasNewVersion, UpdateInfo info) {
            events.add("check " + hasNewVersion + (info == null ? "" : " " + info.versionName));
        }
    }
}
