/*
 * Exercises the two resource loaders against the loopback download server, plus one ini parsing
 * case. setUp bootstraps the app through LibraryFixture, then starts the server and clears its
 * recorded requests. Loads finish asynchronously: each test turns listener callbacks into strings
 * in the events list and waits with LibraryFixture.waitFor until the first one lands, then checks
 * files on disk and the loaders' queries. The first entry in events decides each test, so a
 * failure shows as its "failed" or "error" text.
 */
package cn.elreza.ko.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.elreza.ko.game.LibraryFixture;
import cn.elreza.stub.server.LoopbackServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Resource packs: the UI image pack (ResourceLoader) and an engine pack (ResourceManager) are downloaded from the
 * loopback download server, unzipped and then served: images by name, engine libraries from files/kolibs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceLoadingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One string per recorded callback; only the first is asserted in the load tests.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        LibraryFixture.bootstrap(app);
        LoopbackServer.start();
        LoopbackServer.reset();
    }

    @Test
    public void uiImagePackIsDownloadedUnzippedAndServedByName() throws Exception {
        // prepare runs first and is given files/KOBox as its path, before loadResources starts the
        // download.
        ResourceLoader.prepare(app, new File(app.getFilesDir(), "KOBox").getPath());
        ResourceLoader.loadResources(app, new ResourceLoadListener() {
            @Override
            public void onProgress(int type, float percent) {
            }

            @Override
            public void onReady() {
                events.add("ready");
            }

            @Override
            public void onFailed(String reason) {
                events.add("failed " + reason);
            }
        });
        // onProgress records nothing, so this wait ends at the first onReady or onFailed.
        LibraryFixture.waitFor(() -> !events.isEmpty());

        assertEquals("ready", events.get(0));
        assertTrue(ResourceLoader.isResourcesLoadSucceed(app));
        // A file: URI shows the named image is served from a file on disk.
        assertTrue(ResourceLoader.getDrawableUri("ico_my_gamepad.png").startsWith("file:"));
    }

    @Test
    public void enginePackIsDownloadedAndItsLibrariesInstalled() throws Exception {
        ResourceManager resources = ResourceManager.getInstance();
        // The recorder writes "ready <code>" from onCodeChanged and "error <code> <msg>" from
        // onErrorOccurred, so a good load of pack 5 yields "ready 5".
        resources.listeners.add(new ResourceListenerRecorder(events));

        resources.loadResources(app, 5);
        LibraryFixture.waitFor(() -> !events.isEmpty());

        assertEquals("ready 5", events.get(0));
        // libarc.so under files/kolibs shows the pack's libraries were unpacked into that
        // directory.
        assertTrue(new File(app.getFilesDir(), "kolibs/libarc.so").exists());
        assertTrue(resources.isLibAvailable(5));
    }

    /** A pack in place, asked for while nobody listens, leaves the manager free for the next game. */
    @Test
    public void aPackAskedForUnheardLeavesTheNextLoadFree() throws Exception {
        ResourceManager resources = ResourceManager.getInstance();
        // Clearing first drops recorders added earlier to the same manager, so only this test's
        // recorder writes here.
        resources.listeners.clear();
        resources.listeners.add(new ResourceListenerRecorder(events));
        resources.loadResources(app, 5);
        LibraryFixture.waitFor(() -> !events.isEmpty());
        // Creating drawable/bg_grid2.png under resRootDir sets up the case named in this test's
        // heading before the unheard request.
        new File(resources.resRootDir, "drawable").mkdirs();
        new File(resources.resRootDir, "drawable/bg_grid2.png").createNewFile();

        // With no listener attached, the next request for pack 5 is heard by nobody.
        resources.listeners.clear();
        resources.loadResources(app, 5);
        resources.listeners.add(new ResourceListenerRecorder(events));
        events.clear();
        // events was cleared just before, so exactly one "ready 5" shows this call was answered
        // and the unheard request did not hold the manager.
        resources.loadResources(app, 5);

        assertEquals("[ready 5]", events.toString());
    }

    /** A key before the first section has no section to go in; the sections after it still load. */
    @Test
    public void anIniWithAKeyBeforeItsFirstSectionLoads() throws Exception {
        File ini = new File(app.getFilesDir(), "loose.ini");
        // "Loose = 1" sits above any section header.
        Files.write(ini.toPath(), "Loose = 1\n[Graphics]\nFrameSkip = 2\n".getBytes("UTF-8"));
        // FrameSkip still reads as "2"; the empty string is only the default for a missing key.
        assertEquals("2", new IniFile(ini).getString("Graphics", "FrameSkip", ""));
    }

    /**
     * Adapts ResourceListener to the events list: only the code and error callbacks record
     * anything, the progress, speed, count, stage, start and completion callbacks are ignored.
     */
    private static final class ResourceListenerRecorder implements ResourceListener {
        private final List<String> events;

        ResourceListenerRecorder(List<String> events) {
            this.events = events;
        }

        @Override public void onProgressChanged(float progress, int channel) { }
        @Override public void onSpeedChanged(float speed, int channel) { }
        @Override public void onCountChanged(int curCount) { }
        @Override public void onErrorOccurred(int errorCode, String msg, int channel) { events.add("error " + errorCode + " " + msg); }
        @Override public void onStageChanged(int stage) { }
        @Override public void onStarted(int errorCode) { }
        @Override public void onCodeChanged(int code) { events.add("ready " + code); }
        @Override public void onCompleted(int channel) { }
    }
}
