/*
 * Opens, creates and migrates the app's SQLite database, which holds a game table, a game_recycler
 * table with the same columns, and a task table. SQLiteOpenHelper decides which callback runs:
 * onCreate for a new file, onUpgrade for an older stored version, and onDowngrade for a newer one.
 * The database file can live in the default database directory or at a caller-given path opened
 * through StorageDatabaseContext. getWritableDatabase turns disk-full and I/O failures into a
 * toast posted to the main thread and returns null. Most schema steps catch their own exceptions,
 * so a failed statement never aborts opening the database.
 */
package cn.elreza.ko.gm.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.elreza.ko.log.Logger;

import java.io.File;
import java.lang.ref.SoftReference;

public class GameDatabase extends SQLiteOpenHelper {
    private static final Logger logger = Logger.getLogger(GameDatabase.class);
    /**
     * Schema version compared by SQLiteOpenHelper with the file's stored version; raise it
     * together with a new onUpgrade step and a matching change to the onCreate tables.
     */
    private static int version = 7;
    private static String databaseName = "cn.elreza.gm.db";
    /**
     * Read by DiskFullTip and DiskIoTip; being soft, it can be cleared under memory pressure,
     * which is why they null-check get().
     */
    SoftReference<Context> contextRef;

    public GameDatabase(Context context, String path, boolean useSave) {
        // With useSave the file lives at path/cn.elreza.gm.db and is opened through
        // StorageDatabaseContext. Otherwise the bare name lands in the app's default database
        // directory.
        super(useSave ? new StorageDatabaseContext(context) : context, useSave ? new File(path, databaseName).getPath() : databaseName, null, version);
        // Storing the application context instead of the passed one keeps a shorter-lived context
        // from being held by the helper.
        this.contextRef = new SoftReference<Context>(context.getApplicationContext());
    }

    /**
     * Adds errorcode to task; if the column already exists SQLite rejects the ALTER, and the
     * exception is swallowed so the upgrade goes on.
     */
    private static void alterTaskTable(SQLiteDatabase db) {
        try {
            String AlterTaskTableAddColumnErrorcodeSql =
                    "ALTER TABLE task" +
                            " ADD COLUMN errorcode INTEGER NOT NULL DEFAULT 0" +
                            " ";

            db.execSQL(AlterTaskTableAddColumnErrorcodeSql);

        } catch (Exception e) {
            new StringBuilder("alterTaskTableAddColumnErrorcode.error").append(e.toString());
        }
    }

    /**
     * Adds packagename to game and then game_recycler in one try, so if the first ALTER throws
     * (for example a duplicate column), the second is not run.
     */
    private static void alterGameTable(SQLiteDatabase db) {
        String alterGameTableAddColumnPackageNameSql = "";
        try {
            alterGameTableAddColumnPackageNameSql = "ALTER TABLE game" +
                    " ADD COLUMN packagename VARCHAR(50) NOT NULL DEFAULT ''" +
                    " ";
            db.execSQL(alterGameTableAddColumnPackageNameSql);
            alterGameTableAddColumnPackageNameSql = "ALTER TABLE game_recycler" +
                    " ADD COLUMN packagename VARCHAR(50) NOT NULL DEFAULT ''" +
                    " ";
            db.execSQL(alterGameTableAddColumnPackageNameSql);
        } catch (Exception e) {
            new StringBuilder("alterGameTableAddColumnPackageName.error").append(e.toString());
        }
    }

    /**
     * Returns null instead of throwing when the file is full, hits an I/O error or cannot be
     * opened, so every caller must check for null.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            db = super.getWritableDatabase();
        } catch (SQLiteFullException sfe) {
            // Posting to the main looper lets the toast appear on the UI thread whatever thread
            // opened the database.
            new Handler(Looper.getMainLooper()).post(new DiskFullTip(this));
            sfe.printStackTrace();
        } catch (SQLiteDiskIOException sde) {
            new Handler(Looper.getMainLooper()).post(new DiskIoTip(this));
            sde.printStackTrace();
        } catch (SQLiteCantOpenDatabaseException sce) {
            // No tip is posted for this case; only the stack trace is printed.
            sce.printStackTrace();
        }
        return db;
    }

    /**
     * Each table is checked in sqlite_master and created only if absent, and each has its own try
     * so a failure on one does not skip the rest.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // The check also covers a call from onDowngrade and a file at a custom path that
            // already holds some tables.
            Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", "game"});
            boolean exists = cursor.moveToNext();
            cursor.close();
            if (!exists) {
                // Already contains every column onUpgrade adds (errorcode aside), so a fresh
                // database needs no ALTER steps.
                String CreateGameTableSql = "CREATE TABLE game (  " +
                        "    id INTEGER unique NOT NULL DEFAULT 0,  " +
                        "    name VARCHAR(50) NOT NULL DEFAULT '',  " +
                        "    packagename VARCHAR(50) NOT NULL DEFAULT '',  " +
                        "    type INTEGER NOT NULL DEFAULT 0,  " +
                        "    isplugin INTEGER NOT NULL DEFAULT 0,  " +
                        "    nameen VARCHAR(50) NOT NULL DEFAULT '',  " +
                        "    filename VARCHAR(50) NOT NULL DEFAULT '',  " +
                        "    filepath VARCHAR(250) NOT NULL DEFAULT '',  " +
                        "    filesize INTEGER NOT NULL DEFAULT 0,  " +
                        "    iconurl VARCHAR(250) NOT NULL DEFAULT '',  " +
                        "    hdiconurl VARCHAR(250) NOT NULL DEFAULT '',  " +
                        "    guideurl VARCHAR(250) NOT NULL DEFAULT '',  " +
                        "    buttonnum INTEGER NOT NULL DEFAULT 0,  " +
                        "    bxcombo INTEGER NOT NULL DEFAULT 0,  " +
                        "    fileurl VARCHAR(250) NOT NULL DEFAULT '',  " +
                        "    rate FLOAT NOT NULL DEFAULT 0,  " +
                        "    language VARCHAR(50) NOT NULL DEFAULT '',  " +
                        "    screenshots TEXT NOT NULL DEFAULT '',  " +
                        "    tags VARCHAR(100) NOT NULL DEFAULT '',  " +
                        "    description TEXT NOT NULL DEFAULT '',  " +
                        "    releasetime VARCHAR(30) NOT NULL DEFAULT '',  " +
                        "    subtitle VARCHAR(100) NOT NULL DEFAULT '',  " +
                        "    status INTEGER NOT NULL DEFAULT 0,  " +
                        "    md5 VARCHAR(40) NOT NULL DEFAULT '',   " +
                        "    createtime INTEGER NOT NULL DEFAULT 0,   " +
                        "    lastplay INTEGER NOT NULL DEFAULT 0,   " +
                        "    isapp INTEGER NOT NULL DEFAULT 0 ,  " +
                        "    playtype INTEGER NOT NULL DEFAULT 0 )  ";

                db.execSQL(CreateGameTableSql);
            }
        } catch (Exception e) {
            new StringBuilder("createGameTable.error").append(e.toString());
        }
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", "game_recycler"});
            boolean exists = cursor.moveToNext();
            cursor.close();
            if (!exists) {
                // Same column set as game, so rows can move between the two tables column for
                // column.
                String CreateGameTableSql = "CREATE TABLE game_recycler (  " +
                        "    id INTEGER unique NOT NULL DEFAULT 0,  " +
                        "    name VARCHAR(50) NOT NULL DEFAULT '',  " +
                        "    packagename VARCHAR(50) NOT NULL DEFAULT '',  " +
                        "    type INTEGER NOT NULL DEFAULT 0,  " +
                        "    isplugin INTEGER NOT NULL DEFAULT 0,  " +
                        "    nameen VARCHAR(50) NOT NULL DEFAULT '',  " +
                        "    filename VARCHAR(50) NOT NULL DEFAULT '',  " +
                        "    filepath VARCHAR(250) NOT NULL DEFAULT '',  " +
                        "    filesize INTEGER NOT NULL DEFAULT 0,  " +
                        "    iconurl VARCHAR(250) NOT NULL DEFAULT '',  " +
                        "    hdiconurl VARCHAR(250) NOT NULL DEFAULT '',  " +
                        "    guideurl VARCHAR(250) NOT NULL DEFAULT '',  " +
                        "    buttonnum INTEGER NOT NULL DEFAULT 0,  " +
                        "    bxcombo INTEGER NOT NULL DEFAULT 0,  " +
                        "    fileurl VARCHAR(250) NOT NULL DEFAULT '',  " +
                        "    rate FLOAT NOT NULL DEFAULT 0,  " +
                        "    language VARCHAR(50) NOT NULL DEFAULT '',  " +
                        "    screenshots TEXT NOT NULL DEFAULT '',  " +
                        "    tags VARCHAR(100) NOT NULL DEFAULT '',  " +
                        "    description TEXT NOT NULL DEFAULT '',  " +
                        "    releasetime VARCHAR(30) NOT NULL DEFAULT '',  " +
                        "    subtitle VARCHAR(100) NOT NULL DEFAULT '',  " +
                        "    status INTEGER NOT NULL DEFAULT 0,  " +
                        "    md5 VARCHAR(40) NOT NULL DEFAULT '',   " +
                        "    createtime INTEGER NOT NULL DEFAULT 0,   " +
                        "    lastplay INTEGER NOT NULL DEFAULT 0,   " +
                        "    isapp INTEGER NOT NULL DEFAULT 0,  " +
                        "    playtype INTEGER NOT NULL DEFAULT 0 )  ";

                db.execSQL(CreateGameTableSql);
            }
        } catch (Exception e) {
            new StringBuilder("createGameTable.error").append(e.toString());
        }
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", "task"});
            boolean exists = cursor.moveToNext();
            cursor.close();
            if (!exists) {
                // gameid is unique, so the table holds at most one task per game id; errorcode is
                // present from creation.
                String CreateTaskTableSql = "CREATE TABLE task (  " +
                        "    id INTEGER unique NOT NULL DEFAULT 0,  " +
                        "    gameid INTEGER unique NOT NULL DEFAULT 0,  " +
                        "    status INTEGER NOT NULL DEFAULT 0,  " +
                        "    filename VARCHAR(50) NOT NULL DEFAULT '',  " +
                        "    filepath VARCHAR(250) NOT NULL DEFAULT '',  " +
                        "    filesize INTEGER NOT NULL DEFAULT 0,  " +
                        "    downloadedsize INTEGER NOT NULL DEFAULT 0,  " +
                        "    downloadspeed INTEGER NOT NULL DEFAULT 0,  " +
                        "    url VARCHAR(250) NOT NULL DEFAULT '',  " +
                        "    type INTEGER NOT NULL DEFAULT 0,  " +
                        "    createtime INTEGER NOT NULL DEFAULT 0,  " +
                        "    resumetime INTEGER NOT NULL DEFAULT 0,  " +
                        "    timecost INTEGER NOT NULL DEFAULT 0,  " +
                        "    finishtime INTEGER NOT NULL DEFAULT 0,  " +
                        "    errorcode INTEGER NOT NULL DEFAULT 0 )  ";

                db.execSQL(CreateTaskTableSql);
            }
        } catch (Exception e) {
            new StringBuilder("createTaskTable.error").append(e.toString());
        }
    }

    /**
     * Handles a stored version newer than 7 by dropping every table and rebuilding the current
     * schema, so all stored data is lost.
     */
    @Override
    @SuppressLint("NewApi")
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            Cursor c = null;
            try {
                // The query produces one ready-to-run "drop table <name>" statement per table,
                // skipping android_metadata, which the framework keeps for the locale.
                c = db.rawQuery("select 'drop table ' || name from sqlite_master where type = 'table' and name <> 'android_metadata'", new String[0]);
                while (c.moveToNext()) {
                    db.execSQL(c.getString(0));
                }
                c.close();
            } catch (Exception e) {
                new StringBuilder("dropAllTables.error").append(e.toString());
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            // Runs even if dropping failed part way; onCreate skips any table that still exists.
            onCreate(db);
        } catch (Exception e) {
            // SQLiteOpenHelper.onDowngrade only exists from Honeycomb on, which is also why NewApi
            // lint is suppressed; older systems just return.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                return;
            }
            // The framework default throws, so opening fails instead of continuing on a
            // half-dropped schema.
            super.onDowngrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Each block below is independent and runs when its target version lies in (oldVersion,
     * newVersion]; for example 2 to 7 runs the blocks for versions 3, 4, 6 and 7.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only a version-1 database lacks task.errorcode, since onCreate already creates it.
        if (oldVersion == 1 && newVersion >= 2) {
            alterTaskTable(db);
        }

        if (oldVersion > 0 && oldVersion < 3 && newVersion >= 3) {
            alterGameTable(db);
        }

        // game and game_recycler share one try, so if the first ALTER throws, game_recycler is not
        // altered.
        if (oldVersion > 0 && oldVersion < 4 && newVersion >= 4) {
            try {
                String alterGameTableAddColumnPackageNameSql = "ALTER TABLE game" +
                        " ADD COLUMN isapp INTEGER NOT NULL DEFAULT 0" +
                        " ";
                db.execSQL(alterGameTableAddColumnPackageNameSql);

                alterGameTableAddColumnPackageNameSql = "ALTER TABLE game_recycler" +
                        " ADD COLUMN isapp INTEGER NOT NULL DEFAULT 0" +
                        " ";
                db.execSQL(alterGameTableAddColumnPackageNameSql);
            } catch (Exception e) {
                new StringBuilder("alterGameTableAddColumnIsApp.error").append(e.toString());
            }
        }

        // A version-4 database usually already has errorcode and packagename, so these ALTERs fail
        // and the exceptions are swallowed inside the helpers.
        if (oldVersion == 4 && newVersion >= 5) {
            alterTaskTable(db);
            alterGameTable(db);
        }

        if (oldVersion > 0 && oldVersion < 6 && newVersion >= 6) {
            try {
                String alterGameTableAddColumnPlayTypeSql = "ALTER TABLE game" +
                        " ADD COLUMN playtype INTEGER NOT NULL DEFAULT 0" +
                        " ";
                db.execSQL(alterGameTableAddColumnPlayTypeSql);

                alterGameTableAddColumnPlayTypeSql = "ALTER TABLE game_recycler" +
                        " ADD COLUMN playtype INTEGER NOT NULL DEFAULT 0" +
                        " ";
                db.execSQL(alterGameTableAddColumnPlayTypeSql);
            } catch (Exception e) {
                new StringBuilder("alterGameTableAddColumnPlayType.error").append(e.toString());
            }
        }
        // SQLite column names are case-insensitive, so isPlugin here and isplugin in onCreate name
        // the same column; a database made by onCreate never reaches this block.
        if (oldVersion > 0 && oldVersion < 7 && newVersion >= 7) {
            try {
                String alterGameTableAddColumnPlayTypeSql = "ALTER TABLE game" +
                        " ADD COLUMN isPlugin INTEGER NOT NULL DEFAULT 0" +
                        " ";
                db.execSQL(alterGameTableAddColumnPlayTypeSql);

                alterGameTableAddColumnPlayTypeSql = "ALTER TABLE game_recycler" +
                        " ADD COLUMN isPlugin INTEGER NOT NULL DEFAULT 0" +
                        " ";
                db.execSQL(alterGameTableAddColumnPlayTypeSql);
            } catch (Exception e) {
                new StringBuilder("alterGameTableAddColumnPlayType.error").append(e.toString());
            }
        }
    }

}
