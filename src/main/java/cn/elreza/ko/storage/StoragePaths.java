/*
 * Builds the app's root directory on external storage from the storage root and a directory name,
 * with no Context needed.
 */
package cn.elreza.ko.storage;

import android.os.Environment;

import java.io.File;

import cn.elreza.ko.util.FileSystemBasicUtils;

/**
 * 存储路径(不需要 Context 的形式).
 */
public class StoragePaths {

	/** SD卡上的KO根目录, 同 FileSystemBasicUtils.getAppSDCardRootPath */
	public static String getBaseDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
				+ FileSystemBasicUtils.getKORootDirNameWithPidChannel();
	}
}
