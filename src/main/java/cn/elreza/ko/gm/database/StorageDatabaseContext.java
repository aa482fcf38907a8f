/*
 * Context wrapper handed to SQLiteOpenHelper so the database name is treated as a full file path
 * instead of a name inside the app's database directory.
 */
package cn.elreza.ko.gm.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.io.File;

final class StorageDatabaseContext extends ContextWrapper {
    public StorageDatabaseContext(Context base) {
        super(base);
    }

    @Override
    public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Opens the path directly, creating it if needed; the mode argument is not used.
        return SQLiteDatabase.openDatabase(new File(name).getPath(), factory, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    @Override
    public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        File f = new File(name);
        // Above API 15 the base context gets the absolute path with write-ahead logging; otherwise
        // the file is opened directly as above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return super.openOrCreateDatabase(f.getAbsolutePath(), Context.MODE_ENABLE_WRITE_AHEAD_LOGGING, null);
        }
        return SQLiteDatabase.openDatabase(f.getPath(), factory, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
}
