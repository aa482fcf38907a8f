/*
 * Provides DES encryption of text as Base64, plus MD5 hashing. encrypt and decrypt share the
 * static key from setDesKey and build a fresh Cipher for each call, so setDesKey has to run first.
 * encrypt turns failures into null, while decrypt turns cipher failures into
 * IllegalStateException.
 */
package cn.elreza.ko.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 请求/响应数据的 DES 加解密(DES/ECB/PKCS5Padding, 密文为 Base64 文本)与 MD5.
 * DES 密钥由应用启动时通过 setDesKey 设置(来自应用KEY校验).
 */
public class EncryptUtils {

	private static String desKey;

	public static void setDesKey(String key) {
		desKey = key;
	}

	/** 密钥未设置(应用KEY校验未通过)或加密失败时返回 null: 请求因此失败, 不会以明文发出 */
	public static String encrypt(String plain) {
		try {
			// For example, 5 UTF-8 bytes pad to one 8-byte block, which NO_WRAP Base64 writes as
			// 12 characters on a single line.
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		} catch (GeneralSecurityException | IllegalStateException e) {
			return null;
		}
	}

	/** 解密 encrypt 的结果; 密钥未设置或密文不对时抛出异常 */
	public static String decrypt(String encrypted) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("decrypt failed", e);
		}
	}

	private static Cipher cipher(int mode) throws GeneralSecurityException {
		if (desKey == null) {
			throw new IllegalStateException("DES key not set");
		}
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec takes the first 8 bytes of the UTF-8 key. A shorter key throws
		// InvalidKeyException, so encrypt returns null and decrypt throws.
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(desKey.getBytes(StandardCharsets.UTF_8))));
		return cipher;
	}

	/** 小写十六进制的 MD5 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
