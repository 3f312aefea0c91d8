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
			Message message1 = Message.obtain();
			message1.what = 18;
			activity.handler.sendMessage(message1);
		}
		activity.progressDialog.dismiss();
	}

	final ClassTableDetailEditActivity activity;
}
