/*
 * Posts form parameters through one lazily built Volley queue. A reply goes through
 * SendResultListener to the callback, and a failure only reaches RequestErrorListener's log. send,
 * post, request and sendRequest all do the same thing.
 */
package com.rennonix.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * 接口请求: 以表单 POST 参数, 返回解析为 Result 后在主线程回调.
 * 四个名字做同一件事.
 */
public final class HttpRequest {

	/**
	 * Shared by every call and built from the application context, so no Activity is held by it.
	 */
	private static RequestQueue requestQueue;

	private HttpRequest() {
	}

	public static void send(Context context, String url, Map<String, String> params, ResultCallback callback) {
		// With no context or no network, the call returns silently and the callback is never
		// invoked.
		if (context == null || !NetworkHelper.isNetworkAvailable(context)) {
			return;
		}
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		StringRequest stringRequest = new PostStringRequest(url, new SendResultListener(context, callback),
				new RequestErrorListener(), params);
		stringRequest.setRetryPolicy(new ContextRetryPolicy(context));
		requestQueue.add(stringRequest);
	}

	public static void post(Context context, String url, Map<String, String> params, ResultCallback callback) {
		send(context, url, params, callback);
	}

	public static void request(Context context, String url, Map<String, String> params, ResultCallback callback) {
		send(context, url, params, callback);
	}

	public static void sendRequest(Context context, String url, Map<String, String> params, ResultCallback callback) {
		send(context, url, params, callback);
	}
}
