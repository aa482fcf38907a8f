/*
 * Opens the download database inside the given directory and creates its single download table,
 * with a primary key and progress columns, the first time the database is opened.
 */
package cn.elreza.ko.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * 下载记录数据库：download 表保存每个下载任务的持久化状态
 */
public class DownloadDao {
    public SQLiteOpenHelper helper;

    public DownloadDao(Context context, String dbDir) {
        // The database file sits in dbDir rather than the app's default database folder; at
        // version 1, onCreate runs only when the file has no schema yet.
        helper = new SQLiteOpenHelper(context, new File(dbDir, "cn.elreza.download.db").getPath(), null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS download (id INTEGER PRIMARY KEY AUTOINCREMENT, filename TEXT, filepath TEXT, url TEXT, length INTEGER, finished INTEGER, status INTEGER, fileLastModified INTEGER, cid TEXT, time INTEGER, startTime INTEGER, createTime INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
