/*
 * Small UI helpers: density-based dp and sp to pixel conversion, setting trimmed text only when
 * the source is non-empty, and a short toast placed near the top of the screen.
 */
package com.rennonix.net;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public final class ViewUtil {
	public static int dipToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
		// 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Returns false and leaves the view untouched when source is null or empty or the view is
	 * null; whitespace-only text passes the check and is set as "".
	 */
	public static Boolean setTextIfNotEmpty(String source, EditText textView) {
		if (source != null && source.length() > 0 && textView != null) {
			textView.setText(source.trim());
			return true;
		}
		return false;
	}
	public static Boolean setTextIfNotEmpty(String source, TextView textView) {
		if (source != null && source.length() > 0 && textView != null) {
			textView.setText(source.trim());
			return true;
		}
		return false;
	}

	public static void showToast(Context context, String toast) {
		Toast tempToast = Toast.makeText(context, toast,Toast.LENGTH_SHORT);
		ViewUtil.dipToPx(context, 30.0f);
		// The 200 offset is in raw pixels, not dp.
		tempToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 200);
		tempToast.show();
	}

	public static int spToPx(Context context, float spValue) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}
}
