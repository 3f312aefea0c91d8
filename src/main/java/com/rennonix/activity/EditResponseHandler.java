/*
 * Converts the edit request's HTTP reply into a message for the activity's handler: 17 when res is
 * "0" and 18 otherwise. The progress dialog is dismissed on every path.
 */
package com.rennonix.activity;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.Result;

import cz.msebera.android.httpclient.Header;

final class EditResponseHandler extends AsyncHttpResponseHandler {
	EditResponseHandler(final ClassTableDetailEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
		// A failed request sends 18 like a refused one, then the dialog is dismissed.
		Message message = Message.obtain();
		message.what = 18;
		activity.handler.sendMessage(message);
		activity.progressDialog.dismiss();
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String body = new String(responseBody);
		Log.i("editclass", (new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>edit--")).append(body).toString());
		Result result = JSON.parseObject(body, Result.class);
		if (result.getRes().equals("0")) {
			Message message = Message.obtain();
			message.what = 17;
			activity.handler.sendMessage(message);
		} else {
			Message message = Message.obtain();
			message.what = 18;
			activity.handler.sendMessage(message);
		}
		// sendMessage only queues the message. The handler shows its toast or closes the screen
		// when its looper reaches that message.
		activity.progressDialog.dismiss();
	}

	final ClassTableDetailEditActivity activity;
}
