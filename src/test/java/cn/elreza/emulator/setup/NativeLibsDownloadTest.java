/*
 * Checks that the native library manager downloads, unpacks and installs the emulator libraries
 * from a loopback server, and that its readiness check then passes on the installed files. setUp
 * fixes a DES key, starts the loopback server with canned answers for product PID, points the
 * resource folder into the app's files directory, and fakes a connected Wi-Fi network and 1 GB of
 * free storage. Each test registers a callback that appends to events, starts a download, and
 * polls while it drains the main looper so that posted callbacks can run. tearDown resets the
 * server, the key and the manager singleton, so the next test gets a new manager.
 */
package cn.elreza.emulator.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import cn.elreza.emulator.host.EmuAnswers;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.stub.server.LoopbackServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import cn.elreza.ko.resource.ResourceLoader;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The emulators' native libraries as NativeLibsManager fetches them: the JSON, libs.zip, the unzip,
 * the BIOS/roms install, the CID check, and the check that needs no download afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeLibsDownloadTest {
    /**
     * The product id given both to EmuAnswers and to startDownload, so the download asks for
     * exactly the answers that were registered; the third test also builds the JSON file name from
     * it.
     */
    static final int PID = 14;

    Application app;
    /**
     * Shared by the callbacks and waitFor: its size counts the finish and error callbacks so far,
     * and its toString is what the tests compare, for example "[finish, finish]".
     */
    final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The key the app-key check would give; this test runs behind that check.
        EncryptUtils.setDesKey("emu-test-key");
        LoopbackServer.start();
        // The same libNames list drives both the files the server hands out and the per-library
        // assertion loop in the first test.
        EmuAnswers.register(app, PID, NativeLibsManager.libNames);
        // the resource folder the app's start prepares (ResourceLoader.prepare, which needs the app itself)
        ReflectionHelpers.setStaticField(ResourceLoader.class, "resourceDir", new File(app.getFilesDir(), "res").getPath());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Makes a connected Wi-Fi network the active one before NetWorkManager is initialised with
        // the app.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetWorkManager.getInstance().init(app);
        // 1 GB free on the data partition
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
    }

    @After
    public void tearDown() {
        LoopbackServer.reset();
        EncryptUtils.setDesKey(null);
        // Clearing the static singleton makes getInstance build a new manager in the next test, so
        // no state from this manager carries over.
        ReflectionHelpers.setStaticField(NativeLibsManager.class, "instance", null);
    }

    /**
     * Polls every 10 ms for up to 20 s until events holds count entries, idling the main looper on
     * each pass so that posted callbacks run; on timeout it returns quietly and leaves the
     * following assertions to fail.
     */
    void waitFor(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Records each finish and error as it comes. */
    NativeLibCallback recorder() {
        // Unlike the first test's listener, errors are recorded without code or message, so tests
        // can compare against a fixed "[error]".
        return new NativeLibCallback() {
            public void onTotalSize() { }
            public void onProgress(float process) { }
            public void onFinish() { events.add("finish"); }
            public void onError(int errorCode, String msg) { events.add("error"); }
        };
    }

    @Test
    public void downloadsUnpacksAndChecksTheLibraries() throws Exception {
        NativeLibsManager manager = NativeLibsManager.getInstance();
        // Nothing is installed before the first download, so the check reports false.
        assertFalse(manager.checkNativeLibsReady(app));
        manager.addListener(new NativeLibCallback() {
            public void onTotalSize() { }
            public void onProgress(float process) { }
            public void onFinish() { events.add("finish"); }
            // Code and message go into the entry so that a failing comparison below shows why the
            // download failed.
            public void onError(int errorCode, String msg) { events.add("error:" + errorCode + " " + msg); }
        });
        manager.startDownload(app, PID);
        waitFor(1);

        assertEquals("[finish]", events.toString());
        for (String name : NativeLibsManager.libNames) {
            // Each name becomes lib<name>.so in libsDir; for example nes gives libnes.so.
            assertTrue(name, new File(manager.libsDir, "lib" + name + ".so").exists());
        }
        String root = FileSystemUtils.getAppSDCardRootPath(app);
        assertTrue(new File(root, "FBA/roms/neogeo.zip").exists());
        assertTrue(ResourceInstaller.isInstalled(app));
        // The downloaded archive is deleted once it has been unpacked.
        assertFalse(new File(manager.libsDir, "libs.zip").exists());

        // Clears the static flag the download left set, so the check below has to answer from what
        // is on disk without a new download.
        NativeLibsManager.libsReady = false;
        assertTrue(manager.checkNativeLibsReady(app));
    }

    @Test
    public void aLibraryLostAfterADownloadIsFetchedAgain() throws Exception {
        app.getApplicationInfo().nativeLibraryDir = new File(app.getFilesDir(), "lib").getPath();
        NativeLibsManager manager = NativeLibsManager.getInstance();
        manager.addListener(recorder());
        manager.startDownload(app, PID);
        waitFor(1);
        // Removes one library after the first finish; the second download has to restore it.
        new File(manager.libsDir, "libnes.so").delete();
        manager.startDownload(app, PID);
        // events is not cleared between the runs, so the count is 2: one finish from each run.
        waitFor(2);

        assertEquals("[finish, finish]", events.toString());
        assertTrue(new File(manager.libsDir, "libnes.so").exists());
    }

    @Test
    public void anAnswerWithoutDataEndsInAnError() throws Exception {
        // With, for example, version code 3 and ABI armeabi-v7a, this reads
        // native_libs_p14_v3_armeabi-v7a.json.
        String json = "native_libs_p" + PID + "_v" + AppUtils.getVersionCode(app) + "_" + Build.CPU_ABI + ".json";
        // That JSON request gets an encrypted OK reply with no data in place of the usual answer.
        LoopbackServer.register(json, request -> LoopbackServer.Reply.ok(null).encrypted());
        NativeLibsManager manager = NativeLibsManager.getInstance();
        manager.addListener(recorder());
        manager.startDownload(app, PID);
        // the request is retried three times, a second apart
        for (int i = 0; i < 400 && events.isEmpty(); i++) {
            Thread.sleep(10);
            // Each pass sleeps 10 ms of real time and moves the looper clock 50 ms, so 400 passes
            // cover 20 s of looper time, which is more than three retries a second apart.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals("[error]", events.toString());
        // Once the error is reported, the manager's downloading flag is cleared.
        assertFalse(manager.downloading);
    }
}
