/*
 * Hashes text as UTF-8 with MD5 and returns 32 lowercase hex digits. A null argument is hashed as
 * the text "null".
 */
package com.rennonix.net;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5, 32 位小写十六进制.
 */
public final class HashUtil {

	private HashUtil() {
	}

	public static String hash(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(String.valueOf(text).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// The mask stops sign extension and %02x pads to two digits, so byte -1 gives "ff"
				// and 10 gives "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
