package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;

import java.util.List;

final class WhoCanSeeCallback implements com.rennonix.net.ResultCallback {
	final CicleDynameicWhoCanSeeActivity activity;

	WhoCanSeeCallback(
			CicleDynameicWhoCanSeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			// The parsed list goes through setList, and the result reaches the UI only as
			// handler message 1.
			List parsed = CicleDynameicWhoCanSeeActivity.parseList(result
					.getInfo());
			List list = CicleDynameicWhoCanSeeActivity.setList(this.activity, parsed);
			// If that list is empty, no message is posted and the loading dialog is dismissed here.
			if (list.size() > 0) {
				Message message = Message.obtain();
				message.what = 1;
				message.obj = list;
				this.activity.handler.sendMessage(message);
			} else {
				this.activity.loadingDialog.dismiss();
			}
		} else {
			Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
			this.activity.loadingDialog.dismiss();
		}
	}
}
