/*
 * Thin wrappers over the default SharedPreferences for reading and writing string, boolean and
 * long values.
 */
package com.rennonix.net;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 默认 SharedPreferences 的读写(xmppaccount, xmpppassword, reconnect, time_difference).
 */
public final class PreferenceHelper {

	private PreferenceHelper() {
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously before returning.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}

	public static boolean getBoolean(Context context, String key) {
		// A missing key reads as true.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
	}

	public static long getLong(Context context, String key) {
		// A missing key reads as 0.
		return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0);
	}
}
