/*
 * Turns the HTTP reply to the custom class upload into a message for the activity's handler: 17
 * when the parsed Result has res "0", and 18 otherwise.
 */
package com.rennonix.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.Result;
import com.rennonix.net.ClassTableParser;

import cz.msebera.android.httpclient.Header;

final class CustomUploadCallback extends AsyncHttpResponseHandler {
	CustomUploadCallback(final ClassTableDetailConstomEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
		// A failed request is handled like a refused one: 18.
		Message message = Message.obtain();
		message.what = 18;
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Result result = JSON.parseObject(new String(responseBody), Result.class);
		// The info field is parsed into classTable before res is checked, so classTable is
		// replaced whatever res says.
		activity.classTable = ClassTableParser.parse(result.getInfo());
		// Writes the parsed table to standard output, not to the Android log.
		System.out.println((new StringBuilder(">>>>>>>>>>>>>>>>>>>>")).append(activity.classTable).toString());
		if (result.getRes().equals("0")) {
			Message message = Message.obtain();
			message.what = 17;
			activity.handler.sendMessage(message);
		} else {
			Message message = Message.obtain();
			message.what = 18;
			activity.handler.sendMessage(message);
		}
	}

	final ClassTableDetailConstomEditActivity activity;
}
