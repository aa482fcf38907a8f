package cn.elreza.ko.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.elreza.ko.arena2.StorageInfo;

/**
 * 文件操作: 复制, 删除, 大小, 扩展名, assets 读取, 存储卷列表.
 */
public class FileSystemUtils extends FileSystemBasicUtils {

	/**
	 * 可用的存储卷: 第一个为内部存储(type 1), 其余为外部可移除存储.
	 */
	public static List<StorageInfo> getExternalStorageList(Context context) {
		List<StorageInfo> list = new ArrayList<StorageInfo>();
		File[] dirs = context.getExternalFilesDirs(null);
		for (int i = 0; i < dirs.length; i++) {
			if (dirs[i] == null) {
				continue;
			}
			// 应用目录 <卷>/Android/data/<包名>/files 的卷根目录
			String path = dirs[i].getAbsolutePath();
			int index = path.indexOf("/Android/data/");
			if (index > 0) {
				path = path.substring(0, index);
			} else if (i == 0) {
				path = Environment.getExternalStorageDirectory().getAbsolutePath();
			}
			File root = new File(path);
			StorageInfo info = new StorageInfo();
			info.id = list.size();
			info.path = path;
			info.type = i == 0 ? StorageInfo.TYPE_INTERNAL : StorageInfo.TYPE_EXTERNAL;
			info.name = i == 0 ? "Local" : "SDCard" + i;
			info.state = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dirs[i])) ? StorageInfo.STATE_MOUNTED : 2;
			info.size = root.getTotalSpace();
			info.totalSize = info.size;
			info.availableSize = root.getUsableSpace();
			info.freeSize = root.getFreeSpace();
			list.add(info);
		}
		return list;
	}

	/**
	 * 复制文件或目录(递归), 返回目标文件; 失败时为 null.
	 */
	public static File copyFile(String from, String to) {
		File src = new File(from);
		File dest = new File(to);
		try {
			copy(src, dest);
			return dest;
		} catch (IOException e) {
			return null;
		}
	}

	private static void copy(File src, File dest) throws IOException {
		if (src.isDirectory()) {
			dest.mkdirs();
			String[] names = src.list();
			if (names != null) {
				for (String name : names) {
					copy(new File(src, name), new File(dest, name));
				}
			}
			return;
		}
		if (dest.getParentFile() != null) {
			dest.getParentFile().mkdirs();
		}
		try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		}
	}

	/** 删除目录及其内容 */
	public static void deleteDirectory(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDirectory(file);
				} else {
					file.delete();
				}
			}
		}
		dir.delete();
	}

	/** 删除目录下(不含子目录)文件名以 ext 结尾的文件 */
	public static void deleteDirectoryFilesByExtention(File dir, String ext) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && file.getName().endsWith(ext)) {
					file.delete();
				}
			}
		}
	}

	/** 扩展名(带点), 如 ".zip"; 没有时为 "" */
	public static String getExtension(String path) {
		int dot = path.lastIndexOf('.');
		int slash = path.lastIndexOf('/');
		return dot > slash ? path.substring(dot) : "";
	}

	/** 扩展名(不带点), 如 "zip"; 没有时为 "" */
	public static String getExtensionWithoutDot(String path) {
		String ext = getExtension(path);
		return ext.length() > 0 ? ext.substring(1) : "";
	}

	/**
	 * 可读的容量文字: si 为 true 时按 1000 进位, 否则按 1024; 如 1536 -> "1.5 KB", 500 -> "500 B".
	 */
	public static String getHumanReadableSize(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit) {
			return bytes + " B";
		}
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), "KMGTPE".charAt(exp - 1));
	}

	/** 文件或目录(递归)的字节数 */
	public static long getSize(File file) {
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getSize(f);
			}
		}
		return size;
	}

	public static boolean isFileCanRead(String path) {
		return new File(path).canRead();
	}

	public static boolean isFileExist(String path) {
		return new File(path).exists();
	}

	/** 读取 assets 中的文本文件, 失败时为 null */
	public static String readAssetsFile(Context context, String name) {
		try (InputStream in = context.getAssets().open(name)) {
			return readStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
