package cn.elreza.ko.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压 zip 到目录; 在调用线程上同步执行, 通过 IUnZipStatusListener 报告进度(可为 null).
 */
public class ZipUtils {

	public static void unzip(Context context, String zipPath, String destDir, IUnZipStatusListener listener) {
		unzip(zipPath, destDir, listener);
	}

	public static void unzip(String zipPath, String destDir, IUnZipStatusListener listener) {
		ArrayList<String> paths = new ArrayList<String>();
		try (ZipFile zip = new ZipFile(zipPath)) {
			long total = 0;
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				total += Math.max(0, e.nextElement().getSize());
			}
			if (listener != null) {
				listener.onStart(total);
			}
			long done = 0;
			byte[] buf = new byte[8192];
			String base = new File(destDir).getCanonicalPath();
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				File file = new File(destDir, entry.getName());
				String target = file.getCanonicalPath();
				if (!target.equals(base) && !target.startsWith(base + File.separator)) {
					throw new IOException("Entry is outside of the target dir: " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
						done += n;
					}
				}
				paths.add(file.getAbsolutePath());
				if (listener != null) {
					listener.onProcess(done);
				}
			}
		} catch (IOException e) {
			if (listener != null) {
				listener.onFail(e.toString());
			}
			return;
		}
		if (listener != null) {
			listener.onFinish(paths);
		}
	}

	public interface IUnZipStatusListener {
		void onStart(long totalBytes);

		void onProcess(long unzippedBytes);

		void onFinish(ArrayList<String> entryPaths);

		void onFail(String msg);
	}
}
