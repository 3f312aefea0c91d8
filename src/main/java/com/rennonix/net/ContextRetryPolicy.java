/*
 * Volley retry policy with fixed values.
 */
package com.rennonix.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

/**
 * 请求超时 10 秒, 不重试(表单提交不应重复).
 */
public class ContextRetryPolicy extends DefaultRetryPolicy {

	public ContextRetryPolicy(Context context) {
		// The backoff multiplier is Volley's default, and with zero retries it never lengthens the
		// timeout.
		super(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
	}
}
