/*
 * Static-only helper that hands the login password to HashUtil.hash and returns the result.
 */
package com.rennonix.net;

/**
 * 登录密码以 MD5 发送.
 */
public final class PasswordEncoder {

	private PasswordEncoder() {
	}

	public static String encode(String password) {
		return HashUtil.hash(password);
	}
}
