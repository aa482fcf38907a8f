/*
 * Builds a zip with a directory entry and two files of 300 and 700 bytes, unpacks it with
 * ZipUtils.unzip while recording listener calls as strings, then checks their order and byte
 * counts, the returned paths, and that a file that is not a zip produces only a fail call.
 */
package cn.elreza.ko.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

/**
 * Downloaded game and resource zips are unpacked with progress, and the listener gets the unpacked file paths.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZipUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void unzipReportsProgressAndPaths() throws IOException {
		File zip = tmp.newFile("res.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("drawable/"));
			out.putNextEntry(new ZipEntry("drawable/a.png"));
			// The contents are zero bytes because only sizes are compared, in progress counts and
			// in the unpacked file's length.
			out.write(new byte[300]);
			out.putNextEntry(new ZipEntry("roms/kof97.zip"));
			out.write(new byte[700]);
		}
		File dest = tmp.newFolder("out");
		final List<String> events = new ArrayList<String>();
		final List<String> paths = new ArrayList<String>();
		ZipUtils.IUnZipStatusListener listener = new ZipUtils.IUnZipStatusListener() {
			public void onStart(long totalBytes) {
				events.add("start " + totalBytes);
			}

			public void onProcess(long unzippedBytes) {
				events.add("process " + unzippedBytes);
			}

			public void onFinish(ArrayList<String> entryPaths) {
				events.add("finish");
				paths.addAll(entryPaths);
			}

			public void onFail(String msg) {
				events.add("fail");
			}
		};
		ZipUtils.unzip(zip.getPath(), dest.getPath(), listener);
		// onStart gets the sum of uncompressed sizes, 300 + 700 = 1000, onProcess gets a running
		// total after each file, and the directory entry adds no progress call.
		assertEquals("[start 1000, process 300, process 1000, finish]", events.toString());
		assertEquals(new File(dest, "drawable/a.png").getAbsolutePath(), paths.get(0));
		assertEquals(700, new File(paths.get(1)).length());

		events.clear();
		// newFile creates an empty file, which is not a valid zip, so only fail is reported.
		ZipUtils.unzip(tmp.newFile("broken.zip").getPath(), dest.getPath(), listener);
		assertEquals("[fail]", events.toString());
		// paths still holds just the two earlier entries, showing the failed unzip called no
		// onFinish.
		assertTrue(paths.size() == 2);
	}
}
