/*
 * Two static wrappers over StringCipher.
 */
package com.rennonix.net;

import com.rennonix.data.StringCipher;

/**
 * 可逆加密, 由 StringCipher 完成(参数顺序: 密钥在前).
 */
public final class CipherUtil {

	private CipherUtil() {
	}

	public static String encrypt(String key, String value) {
		// Swaps the arguments into StringCipher's value-first order.
		return StringCipher.encrypt(value, key);
	}

	public static String decrypt(String key, String value) {
		// Null or empty input returns an empty string without calling StringCipher.
		if (value == null || value.length() == 0) {
			return "";
		}
		return StringCipher.decrypt(value, key);
	}
}
