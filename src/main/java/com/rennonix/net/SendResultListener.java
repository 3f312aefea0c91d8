/*
 * Parses a Volley reply with fastjson into a Result and passes it to the callback.
 */
package com.rennonix.net;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.rennonix.model.Result;

/**
 * 把返回文本解析为 Result 交给回调.
 */
public class SendResultListener implements Response.Listener<String> {

	final Context context;
	final ResultCallback callback;

	public SendResultListener(Context context, ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		Result result;
		try {
			// Unparseable text is logged together with the raw reply and then dropped. A null
			// result or a null callback also ends silently, so the callback only ever sees a
			// non-null Result.
			result = JSON.parseObject(response, Result.class);
		} catch (Exception e) {
			Log.e("HttpRequest", "bad reply: " + response, e);
			return;
		}
		if (result != null && callback != null) {
			callback.onResult(result);
		}
	}
}
