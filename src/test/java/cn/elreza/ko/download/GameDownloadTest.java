/*
 * Runs KoGameManager downloads against a loopback route that serves a seeded 300 KiB byte array,
 * then reads the result off disk and out of the library. Each test computes the game's cid from
 * the exact bytes it expects in the final file, so the md5 check lets the download finish only
 * when those bytes arrive. A DownloadManager listener appends each reported status to events, and
 * LibraryFixture.waitFor polls that list while idling the main looper. The resume test seeds the
 * game database and the download table under gamedb before LibraryFixture.start, so the library's
 * init finds them there.
 */
package cn.elreza.ko.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.elreza.ko.download.db.DownloadDao;
import cn.elreza.ko.download.db.DownloadStorage;
import cn.elreza.ko.download.model.DownloadTaskInfo;
import cn.elreza.ko.download.task.DownloadState;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.LibraryFixture;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gm.database.GameDatabase2;
import cn.elreza.ko.util.CIDUtils;
import cn.elreza.stub.server.LoopbackServer;
import cn.elreza.stub.server.LoopbackServer.Reply;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Resumable game downloads: KoGameManager.downloadGame fetches the file from the (loopback) download server into a
 * .kod file, checks its md5 against the game's cid and hands the finished game to the library; a paused download
 * stored in the download table goes on from the bytes already on disk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameDownloadTest {

    /**
     * Its last path segment is the name the route in setUp is registered under. The same string
     * keys the stored task and DownloadManager.getTaskInfo.
     */
    private static final String URL = "http://download.gamehub.example/games/kof97.zip";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * 307200 bytes. Its length is both the game's fileSize and the stored task's total.
     */
    private final byte[] rom = new byte[300 * 1024];
    private File dir;
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        // A fixed seed gives the same content on every run.
        new Random(97).nextBytes(rom);
        dir = new File(app.getFilesDir(), "roms");
        LoopbackServer.start();
        LoopbackServer.reset();
        LoopbackServer.register("kof97.zip", request -> Reply.file(rom));
    }

    private GameInfo game(String cid) {
        GameInfo game = new GameInfo();
        game.id = 97;
        game.type = 5;
        game.name = "kof97";
        game.nameEn = "kof97";
        game.fileUrl = URL;
        game.fileName = "kof97.zip";
        game.filePath = dir.getPath();
        game.fileSize = rom.length;
        game.fileCid = cid;
        return game;
    }

    @Test
    public void downloadedGameIsVerifiedAndReady() throws Exception {
        KoGameManager library = LibraryFixture.start(app);
        DownloadManager.getInstance().addListener(state -> events.add(state.status));

        // The cid is taken from rom itself, so all 307200 bytes must arrive unchanged for the
        // download to be accepted.
        library.downloadGame(game(CIDUtils.getCidHex(writeTemp(rom))));
        LibraryFixture.waitFor(() -> events.contains(103));

        assertArrayEquals(rom, Files.readAllBytes(new File(dir, "kof97.zip").toPath()));
        // The .kod working file must be gone once the game is finished.
        assertFalse(new File(dir, "kof97.zip.kod").exists());
        assertEquals(4, library.getGame(97).status);
        assertEquals(4, GameDatabase2.getInstance().getGame(97).status);
    }

    @Test
    public void pausedDownloadGoesOnFromTheBytesOnDisk() throws Exception {
        int done = 100 * 1024;
        // The bytes already on disk differ from the server's: only a download that keeps them and asks for the
        // rest (Range) produces the file whose md5 the game names.
        byte[] kept = new byte[done];
        Arrays.fill(kept, (byte) 7);
        // expected holds 102400 bytes of 7 followed by rom's bytes 102400 to 307199, which is
        // 307200 bytes in all.
        byte[] expected = rom.clone();
        System.arraycopy(kept, 0, expected, 0, done);
        dir.mkdirs();
        Files.write(new File(dir, "kof97.zip.kod").toPath(), kept);
        // A download that started again from byte 0 would write rom, whose md5 differs, so only a
        // resumed one passes.
        String cid = CIDUtils.getCidHex(writeTemp(expected));

        // The rows go into files under gamedb. LibraryFixture.start resets the singletons again,
        // and its init reopens that directory.
        LibraryFixture.reset();
        File dbDir = new File(app.getFilesDir(), "gamedb");
        dbDir.mkdirs();
        GameInfo paused = game(cid);
        paused.status = 7;
        GameDatabase2.getInstance().open(app, dbDir.getPath());
        GameDatabase2.getInstance().insertGame(paused);
        DownloadStorage storage = new DownloadStorage();
        storage.dao = new DownloadDao(app, dbDir.getPath());
        // The task row says 102400 of 307200 bytes are done, with status 104.
        storage.insert(new DownloadTaskInfo(0, "kof97.zip", URL, dir, rom.length, done, 104, 0, cid,
                System.currentTimeMillis(), 1000, System.currentTimeMillis()));

        KoGameManager library = LibraryFixture.start(app);
        DownloadManager.getInstance().addListener(state -> events.add(state.status));
        DownloadState restored = DownloadManager.getTaskInfo(URL);
        assertEquals(104, restored.status);
        assertEquals(done, restored.finished);

        KoGameManager.resumeDownload(library.getGame(97));
        // Either status ends the wait. If 107 comes instead of 103, the next assertion fails
        // rather than the wait timing out.
        LibraryFixture.waitFor(() -> events.contains(103) || events.contains(107));

        assertTrue(events.contains(103));
        // The first 102400 bytes are the ones kept from disk, and the last 204800 come from the
        // server.
        assertArrayEquals(expected, Files.readAllBytes(new File(dir, "kof97.zip").toPath()));
        assertEquals(4, library.getGame(97).status);
    }

    /**
     * CIDUtils.getCidHex takes a File, so the bytes are written to a temp file first.
     */
    private File writeTemp(byte[] bytes) throws Exception {
        File file = File.createTempFile("expected", ".bin");
        Files.write(file.toPath(), bytes);
        return file;
    }
}
