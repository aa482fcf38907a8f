/*
 * Seeds the game database before LibraryFixture.start, then checks what the library and the
 * database hold after its init. The first test writes rows through GameDatabase2, one with a file
 * in roms and one without. The second writes a version 5 SQLite file by hand, so init has to open
 * the older layout. The game helper sets only id, type, names, file location and status.
 */
package cn.elreza.ko.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gm.database.GameDatabase2;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The game library (KoGameManager over GameDatabase2) at start: a stored game whose file is on the storage is ready to
 * play, one whose file is gone leaves the library and the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameLibraryTest {

    @Test
    public void startKeepsGamesWhoseFilesExistAndDropsTheOthers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File roms = new File(app.getFilesDir(), "roms");
        roms.mkdirs();
        // The file is created empty, and the game is still kept.
        new File(roms, "mslug.zip").createNewFile();
        // Reset so the rows go into a fresh GameDatabase2. start resets again and reopens the same
        // gamedb directory.
        LibraryFixture.reset();
        GameDatabase2 db = GameDatabase2.getInstance();
        db.open(app, new File(app.getFilesDir(), "gamedb").getPath());
        // Stored with status 2; start moves it to 4.
        db.insertGame(game(1, "mslug.zip", roms, 2));
        // gone.zip is never created in roms.
        db.insertGame(game(2, "gone.zip", roms, 4));

        KoGameManager library = LibraryFixture.start(app);

        assertEquals(4, library.getGame(1).status);
        assertEquals(4, GameDatabase2.getInstance().getGame(1).status);
        assertNull(library.getGame(2));
        assertNull(GameDatabase2.getInstance().getGame(2));
        assertEquals(1, library.getAllGames().size());
    }

    @Test
    public void startKeepsTheGamesStoredByAnOlderVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File roms = new File(app.getFilesDir(), "roms");
        roms.mkdirs();
        new File(roms, "kof98.zip").createNewFile();
        File dbDir = new File(app.getFilesDir(), "gamedb");
        dbDir.mkdirs();
        // a version 5 file: no playtype, no isplugin yet
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(new File(dbDir, "cn.elreza.gm.db"), null);
        // One column list serves both tables, so game and game_recycler share the older layout.
        String columns = " (id INTEGER unique, name, packagename, type, nameen, filename, filepath, filesize, iconurl,"
                + " hdiconurl, guideurl, buttonnum, bxcombo, fileurl, rate, language, screenshots, tags, description,"
                + " releasetime, subtitle, status, md5, createtime, lastplay, isapp)";
        old.execSQL("CREATE TABLE game" + columns);
        old.execSQL("CREATE TABLE game_recycler" + columns);
        old.execSQL("insert into game (id, name, type, filename, filepath, status) values (?, ?, ?, ?, ?, ?)",
                new Object[] {3, "kof98", 5, "kof98.zip", roms.getPath(), 4});
        // setVersion stores 5 as the file's user_version, the number SQLiteOpenHelper compares to
        // decide on an upgrade.
        old.setVersion(5);
        // Closed so the library's init opens the file itself.
        old.close();

        KoGameManager library = LibraryFixture.start(app);

        // The row written in the older layout is still there, with status 4.
        assertEquals(4, library.getGame(3).status);
    }

    private static GameInfo game(int id, String fileName, File dir, int status) {
        GameInfo game = new GameInfo();
        game.id = id;
        game.type = 5;
        game.name = fileName;
        game.nameEn = fileName;
        game.fileName = fileName;
        game.filePath = dir.getPath();
        game.status = status;
        return game;
    }
}
