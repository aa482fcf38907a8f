/*
 * Keeps game records in an SQLite table named game behind one process-wide instance. open must run
 * first to build the GameDatabase helper; until then, and after close, each read and write finds
 * no helper and does nothing, so getGame returns null and listGames an empty list. insertGame
 * writes a whole GameInfo with insert or replace, updateFileInfo rewrites only the file location
 * of a row, and getGame and listGames turn rows back into GameInfo objects through the same
 * 28-column select and index mapping. open, insertGame and close are synchronized; the other
 * methods are not.
 */
package cn.elreza.ko.gm.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * [数据库基本操作类][一定要注意加上同步保护]
 */
public class GameDatabase2 {
    /**
     * LOG class instance.
     */
    public static final Logger LOG = Logger.getLogger(GameDatabase2.class);

    /**
     * [单例对象]
     */
    private static GameDatabase2 instance = null;

    /**
     * [获取数据接口]
     *
     * @return Database
     */
    public static GameDatabase2 getInstance() {
        // Lazy creation under a lock so concurrent first calls still build only one instance.
        synchronized (lock) {
            if (instance == null) {
                instance = new GameDatabase2();
            }
        }

        return instance;
    }

    private static final Object lock = new Object();

    private Context context;

    /**
     * Set by open and nulled by close; the unsynchronized methods copy it to a local first so a
     * concurrent close cannot null it halfway through a call.
     */
    public GameDatabase dbHelper;

    /**
     * [为了单例私有掉构造函数]
     */
    private GameDatabase2() {
    }

    /**
     * Looks up one game by id; a missing helper, an id of zero or less, no matching row or any
     * exception gives null.
     */
    public final GameInfo getGame(int gameid) {
        GameInfo gameInfo = null;

        final GameDatabase helper = this.dbHelper;
        if (helper != null && gameid > 0) {
            final SQLiteDatabase db = helper.getWritableDatabase();
            Cursor cursor = null;

            try {
                // Column order here fixes the cursor indexes below (the inline numbers mark the
                // index of the next column), so adding or moving a column means changing every
                // getXxx index to match, here and in listGames.
                final String query =
                        "select id, name, type, isplugin, nameen, "
                                // 5
                                + " filename, filepath, filesize, iconurl, "
                                // 9
                                + " guideurl, buttonnum, fileurl, status, "
                                // 13
                                + "md5, createtime, lastplay, bxcombo, "
                                // 17
                                + "rate, language, screenshots, tags, " + "description, releasetime, subtitle, hdiconurl, packagename, isapp, playtype "
                                + "from game " + "where id = ? ";
                cursor = db.rawQuery(query, new String[] { String.valueOf(gameid) });

                // Only the first row is read; the break ends the loop after one GameInfo is built.
                while (cursor.moveToNext()) {
                    gameInfo = new GameInfo();
                    gameInfo.id = cursor.getInt(0);
                    gameInfo.name = cursor.getString(1);
                    gameInfo.type = cursor.getInt(2);
                    gameInfo.isPlugin = cursor.getInt(3) > 0;
                    gameInfo.nameEn = cursor.getString(4);
                    gameInfo.fileName = cursor.getString(5);
                    gameInfo.filePath = cursor.getString(6);
                    gameInfo.fileSize = cursor.getLong(7);
                    gameInfo.iconUrl = cursor.getString(8);
                    gameInfo.guideUrl = cursor.getString(9);
                    gameInfo.buttonNum = cursor.getInt(10);
                    gameInfo.fileUrl = cursor.getString(11);
                    gameInfo.status = cursor.getInt(12);
                    gameInfo.md5 = cursor.getString(13);
                    gameInfo.createTime = cursor.getLong(14);
                    gameInfo.lastPlay = cursor.getLong(15);
                    gameInfo.bxCombo = cursor.getInt(16);
                    gameInfo.rate = cursor.getFloat(17);
                    gameInfo.language = cursor.getString(18);
                    // Stored as one semicolon-joined string; setScreenshots splits it and leaves
                    // screenshots null when the column is empty.
                    gameInfo.setScreenshots(cursor.getString(19));
                    gameInfo.tags = cursor.getString(20);
                    gameInfo.description = cursor.getString(21);
                    gameInfo.releaseTime = cursor.getString(22);
                    gameInfo.subTitle = cursor.getString(23);
                    // hdiconurl holds what insertGame saved from getDisplayIconUrl, so a game
                    // written without a desk icon reads back with its icon URL here.
                    gameInfo.deskIcon = cursor.getString(24);
                    gameInfo.packageName = cursor.getString(25);
                    gameInfo.isApp = cursor.getInt(26);
                    gameInfo.playType = cursor.getInt(27);
                    break;
                }
            } catch (Exception e) {
                LOG.e("queryGame.error : " + e.getMessage());
                // A failure part way through discards the half-filled object.
                gameInfo = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }
        return gameInfo;
    }

    /**
     * Rewrites only filepath, filename and filesize of a row, and only when the named file exists
     * and is readable; otherwise, or without a helper or with an id of zero or less, nothing
     * changes. SQLite errors are logged and dropped.
     */
    public final void updateFileInfo(int gameid, String filePath, String fileName, long fileSize) {
        final GameDatabase helper = this.dbHelper;
        if (helper != null && gameid > 0) {
            File file = new File(filePath, fileName);
            if (file.exists() && file.canRead()) {
                final SQLiteDatabase db = helper.getWritableDatabase();
                try {
                    final String update = "update game set " + "filepath = ?, " + "filename = ?, " + "filesize = ? " + "where id = ?";
                    // Arguments follow the placeholder order: path, name, size, then the id for
                    // the where clause.
                    db.execSQL(update, new Object[] { filePath, fileName, fileSize, gameid });
                } catch (Exception e) {
                    LOG.e("updateGameFileInfo.error : " + e.getMessage());
                }
            }
        }
    }

    /**
     * Must run before any other method does work; it builds the helper for dbPath and passes a
     * flag that is true only when dbPath is non-empty and the folder exists or could be created
     * and is writable.
     */
    public final synchronized void open(Context context, String dbPath) {
        this.context = context;
        boolean canWrite = false;
        if (!TextUtils.isEmpty(dbPath)) {
            File folder = new File(dbPath);
            if ((folder.exists() || (!folder.exists() && folder.mkdirs()))
                    && folder.canWrite()) {
                canWrite = true;
            }
        }

        if (canWrite) {
            this.dbHelper = new GameDatabase(context, dbPath, true);
        } else {
            this.dbHelper = new GameDatabase(context, dbPath, false);
        }
    }

    /**
     * [插入游戏]
     *
     * @param game 游戏信息
     */
    public final synchronized void insertGame(GameInfo game) {
        // Needs an open helper, a non-null game and a positive id, else it does nothing; SQL
        // errors are logged and swallowed.
        if (this.dbHelper != null && game != null && game.id > 0) {
            new StringBuilder("game:").append(game.toString());
            final SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            try {
                // insert or replace makes SQLite delete any existing row that clashes on a unique
                // constraint before inserting, so calling this again for a stored game overwrites
                // every column rather than failing.
                final String replace =
                        "insert or replace into  game  " + "( id, name, packagename, type, isplugin, nameen, " + "  filename, filepath, filesize, iconurl, "
                                + "  guideurl, buttonnum, bxcombo, fileurl, " + "  rate, language, screenshots, tags, "
                                + "  description, releasetime, subtitle, hdiconurl, " + "  status, md5, createtime, lastplay, isapp, playtype ) "
                                + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
                // Values are adjusted on the way in: a null package name is stored as empty, a
                // buttonNum of 0 as 4, isPlugin as 1 or 0, screenshots joined with semicolons,
                // hdiconurl from getDisplayIconUrl, and createtime and lastplay both set to the
                // current time, so every insert resets them.
                db.execSQL(
                        replace,
                        new Object[] { game.id, game.name, game.getPackageName(), game.type, (game.isPlugin ? 1 : 0), game.nameEn, game.fileName,
                                game.filePath, game.fileSize, game.iconUrl,
                                game.guideUrl, (game.buttonNum == 0 ? 4 : game.buttonNum), game.bxCombo,
                                game.fileUrl, game.rate, game.language, game.screenshotsToString(),
                                game.tags, game.description, game.releaseTime, game.subTitle, game.getDisplayIconUrl(),
                                game.status, game.md5, System.currentTimeMillis(), System.currentTimeMillis(), game.isApp, game.playType });
            } catch (Exception e) {
                LOG.e("insertGame.error : " + e.getMessage());
            }
        }
    }

    /**
     * Drops the context and helper references; afterwards the other methods find no helper and
     * return null, an empty list or nothing until open runs again.
     */
    public final synchronized void close() {
        this.context = null;
        this.dbHelper = null;
    }

    /**
     * Reads every row, most recently played first and then newest created, with the same column
     * mapping as getGame.
     */
    public final List<GameInfo> listGames() {
        final List<GameInfo> gameList = new ArrayList<GameInfo>();

        final GameDatabase helper = this.dbHelper;
        if (helper != null) {
            final SQLiteDatabase db = helper.getWritableDatabase();
            Cursor cursor = null;

            try {
                final String query =
                        "select id, name, type, isplugin, nameen, "
                                // 5
                                + " filename, filepath, filesize, iconurl, "
                                // 9
                                + " guideurl, buttonnum, fileurl, status, "
                                // 13
                                + "md5, createtime, lastplay, bxcombo, "
                                // 17
                                + "rate, language, screenshots, tags, " + "description, releasetime, subtitle, hdiconurl, packagename, isapp, playtype "
                                + "from game " + "order by lastplay desc, createtime desc";
                cursor = db.rawQuery(query, null);

                while (cursor.moveToNext()) {
                    final GameInfo gameInfo = new GameInfo();
                    gameInfo.id = cursor.getInt(0);
                    gameInfo.name = cursor.getString(1);
                    gameInfo.type = cursor.getInt(2);
                    gameInfo.isPlugin = cursor.getInt(3) > 0;
                    gameInfo.nameEn = cursor.getString(4);
                    gameInfo.fileName = cursor.getString(5);
                    gameInfo.filePath = cursor.getString(6);
                    gameInfo.fileSize = cursor.getLong(7);
                    gameInfo.iconUrl = cursor.getString(8);
                    gameInfo.guideUrl = cursor.getString(9);
                    gameInfo.buttonNum = cursor.getInt(10);
                    gameInfo.fileUrl = cursor.getString(11);
                    gameInfo.status = cursor.getInt(12);
                    gameInfo.md5 = cursor.getString(13);
                    gameInfo.createTime = cursor.getLong(14);
                    gameInfo.lastPlay = cursor.getLong(15);
                    gameInfo.bxCombo = cursor.getInt(16);
                    gameInfo.rate = cursor.getFloat(17);
                    gameInfo.language = cursor.getString(18);
                    gameInfo.setScreenshots(cursor.getString(19));
                    gameInfo.tags = cursor.getString(20);
                    gameInfo.description = cursor.getString(21);
                    gameInfo.releaseTime = cursor.getString(22);
                    gameInfo.subTitle = cursor.getString(23);
                    gameInfo.deskIcon = cursor.getString(24);
                    gameInfo.packageName = cursor.getString(25);
                    gameInfo.isApp = cursor.getInt(26);
                    gameInfo.playType = cursor.getInt(27);
                    gameList.add(gameInfo);
                }
            } catch (Exception e) {
                // Unlike getGame, an exception here keeps the rows already added and returns that
                // partial list.
                LOG.e("queryGame.error : " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }

        return gameList;
    }
}
