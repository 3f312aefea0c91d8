/*
 * Stores isShow as false in the private guidance preferences.
 */
package com.rennonix.net;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 跳过引导: 之后不再显示任何引导页.
 */
public final class ActivityUtil {

	private ActivityUtil() {
	}

	public static void skipGuidance(Activity activity) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("guidance", Context.MODE_PRIVATE).edit();
		editor.putBoolean("isShow", false);
		// commit writes synchronously, so the flag is saved before the method returns.
		editor.commit();
	}
}
