/*
 * Hashes a file's bytes with MD5 in 8 KB chunks and returns lowercase hex, or "" if reading fails.
 */
package cn.elreza.ko.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件内容ID(CID): 文件内容的小写十六进制 MD5, 与服务器下发的 fileCID/cid 比对.
 */
public class CIDUtils {

	/** 读取失败时为 "" */
	public static String getCidHex(File file) {
		// The stream is closed on every path, including when the hash fails.
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				md.update(buf, 0, n);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest()) {
				// %02x keeps two digits per byte, including negative bytes, so a successful result
				// is always 32 characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (IOException | NoSuchAlgorithmException e) {
			return "";
		}
	}
}
