/*
 * Covers three areas: size texts in binary or decimal units, extension extraction from URLs and
 * paths, and FileSystemBasicUtils moving an old root directory on external storage to the path
 * getAppSDCardRootPath returns.
 */
package cn.elreza.ko.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Size texts shown for games and storages, file name rules, and the move of the old root dir to the per-pid one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileSystemUtilsTest {

	@Test
	public void humanReadableSizes() {
		// The boolean picks the unit base: 1536 over 1024 gives 1.5 KB, 1500 with true gives 1.5
		// KB over 1000, and 1000 without it stays under 1024 and prints in bytes.
		assertEquals("999 B", FileSystemUtils.getHumanReadableSize(999, false));
		assertEquals("1.5 KB", FileSystemUtils.getHumanReadableSize(1536, false));
		assertEquals("1.5 KB", FileSystemUtils.getHumanReadableSize(1500, true));
		assertEquals("1000 B", FileSystemUtils.getHumanReadableSize(1000, false));
		assertEquals("2.0 GB", FileSystemUtils.getHumanReadableSize(2L * 1024 * 1024 * 1024, false));
	}

	@Test
	public void extensions() {
		// Only the last dot counts, so the version dot is skipped, and a dot inside a directory
		// name yields no extension.
		assertEquals(".zip", FileSystemUtils.getExtension("http://cdn/x/game.v2.zip"));
		assertEquals("zip", FileSystemUtils.getExtensionWithoutDot("/sdcard/game.zip"));
		assertEquals("", FileSystemUtils.getExtension("/sdcard/dir.d/file"));
	}

	@Test
	public void oldRootDirIsMigrated() {
		// External storage is marked mounted and the old root seeded with a subdirectory, so the
		// migration has something to carry over.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File sdcard = Environment.getExternalStorageDirectory();
		File old = new File(sdcard, "KOGameBox/.Database");
		assertTrue(old.mkdirs());
		FileSystemBasicUtils.config(14, "Default");
		final boolean[] done = new boolean[1];
		FileSystemBasicUtils.migrateOldRootDirs(null, new FileSystemBasicUtils.OnMigrationCompleted() {
			public void onSuccess() {
				done[0] = true;
			}

			public void onFail(int code, String msg) {
			}
		});
		// done is read right after the call, so the test relies on onSuccess running before
		// migrateOldRootDirs returns.
		assertTrue(done[0]);
		assertTrue(new File(FileSystemUtils.getAppSDCardRootPath(null), ".Database").isDirectory());
		assertFalse(new File(sdcard, "KOGameBox").exists());
	}
}
