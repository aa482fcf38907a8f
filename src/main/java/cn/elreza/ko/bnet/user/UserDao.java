/*
 * Opens the local user database and returns a cursor over the rows flagged isMe = 1, with columns
 * userId, sex, isMe, nickName, avatar and lastLoginTime.
 */
package cn.elreza.ko.bnet.user;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;

import cn.elreza.ko.log.Logger;

public class UserDao {

    private static final Logger logger = Logger.getLogger(UserDao.class);

	private static int dbVersion = 1;
	private static String dbName = "cn.elreza.user.db";

	public static Cursor queryLoginUser(Context context) {

		final UserDbHelper dbOpenHelper = new UserDbHelper(context, dbName, dbVersion);
		UserDbHelper dbHelper = null;
		Cursor userCursor = null;
		try {
			dbHelper = dbOpenHelper;
			StringBuilder querySql = new StringBuilder(
					"select userId, sex, isMe, nickName, avatar, lastLoginTime ").append("from user where isMe = ?");
			// Closing the returned cursor also closes the helper, so the caller owns both and must
			// close the cursor.
			userCursor = new CursorWrapper(dbHelper.getReadableDatabase().rawQuery(querySql.toString(), new String[] { "1" })) {
				@Override
				public void close() {
					super.close();
					dbOpenHelper.close();
				}
			};
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the helper is closed and null is returned, so callers have to check
			// for null.
			dbOpenHelper.close();
		}
		return userCursor;
	}
}
