/*
 * Reports an image upload to the edit screen's handler with code 19, but only when the reply
 * parses and res is "0".
 */
package com.rennonix.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.Result;

import cz.msebera.android.httpclient.Header;

final class ImageUploadCallback extends AsyncHttpResponseHandler {
	ImageUploadCallback(final ClassTableDetailEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
		// A transport failure only prints the stack trace. No message is sent, so the user sees no
		// toast.
		throwable.printStackTrace();
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String body = new String(responseBody);
			if (JSON.parseObject(body, Result.class).getRes().equals("0")) {
				Message message = Message.obtain();
				message.what = 19;
				activity.handler.sendMessage(message);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	final ClassTableDetailEditActivity activity;
}
