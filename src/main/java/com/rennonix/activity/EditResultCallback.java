/*
 * Maps a Result to handler code 17 when res is "0" and 18 otherwise, then dismisses the progress
 * dialog. It does for ResultCallback callers what EditResponseHandler does for raw HTTP replies.
 */
package com.rennonix.activity;

import android.os.Message;

import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

final class EditResultCallback implements ResultCallback {
	EditResultCallback(final ClassTableDetailEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			Message message = Message.obtain();
			message.what = 17;
			activity.handler.sendMessage(message);
		} else {
			Message message = Message.obtain();
			message.what = 18;
			activity.handler.sendMessage(message);
		}
		activity.progressDialog.dismiss();
	}

	final ClassTableDetailEditActivity activity;
}
