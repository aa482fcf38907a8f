/*
 * SQLiteOpenHelper for the local user database. Creation adds the user table if it is missing, a
 * downgrade drops every table except android_metadata, and an upgrade does nothing.
 */
package cn.elreza.ko.bnet.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.elreza.ko.log.Logger;

public class UserDbHelper extends SQLiteOpenHelper {

    private static final Logger logger = Logger.getLogger(UserDbHelper.class);

	public UserDbHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Any exception here, including a failed CREATE TABLE, is swallowed and leaves the
		// database without the table.
		try {
			Cursor cursor = db.rawQuery(
					"SELECT * FROM sqlite_master WHERE type = ? AND name = ?",
					new String[] { "table", "user" });
			// 1、首先检查表user是否存在，如果用户表已经存在不需要创建，否则创建表user
			boolean exists = cursor.moveToNext();
			cursor.close();
			if (!exists) {
				StringBuilder sb = new StringBuilder();
				// userId is unique and every column is NOT NULL with a default, so an insert may
				// omit any of them.
				sb.append("CREATE TABLE user (  ")
						.append("    userId INTEGER unique NOT NULL DEFAULT 0,  ")
						.append("    sex VARCHAR(1) NOT NULL DEFAULT '1',  ")
						.append("    isMe INTEGER NOT NULL DEFAULT 0,  ")
						.append("    nickName VARCHAR(50) NOT NULL DEFAULT '',  ")
						.append("    avatar VARCHAR(255) NOT NULL DEFAULT '',  ")
						.append("    lastLoginTime VARCHAR(19) NOT NULL DEFAULT ''")
						.append(")  ");
				db.execSQL(sb.toString());
			}
		} catch (Exception e) {
			// 建表失败时忽略
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Cursor cursor = null;
		try {
			// 获取当前数据库中的所有表，DROP操作
			cursor = db.rawQuery(
					new StringBuilder(
							"select 'drop table ' || name from sqlite_master where type = 'table' and name <> 'android_metadata'")
							.toString(), new String[0]);
			// Each row is a ready DROP TABLE statement built with SQLite's || concatenation; for
			// example, a table named user yields "drop table user".
			while (cursor.moveToNext()) {
				String name = cursor.getString(0);
				db.execSQL(name);
			}
		} catch (Exception e) {
			// 删除失败时忽略
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
