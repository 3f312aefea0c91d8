package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;

import java.util.List;

final class WhoCanSeeCallback implements com.rennonix.net.ResultCallback {
	final CicleDynameicWhoCanSeeActivity activity;

	WhoCanSeeCallback(
			CicleDynameicWhoCanSeeActivity paramCicleDynameicWhoCanSeeActivity) {
		this.activity = paramCicleDynameicWhoCanSeeActivity;
	}

	@Override
	public final void onResult(Result paramResult) {
		if (paramResult.getRes().equals("0")) {
			// The parsed list goes through setList, and the result reaches the UI only as
			// handler message 1.
			List localList1 = CicleDynameicWhoCanSeeActivity.parseList(paramResult
					.getInfo());
			List localList2 = CicleDynameicWhoCanSeeActivity.setList(this.activity, localList1);
			// If that list is empty, no message is posted and the loading dialog is dismissed here.
			if (localList2.size() > 0) {
				Message localMessage = Message.obtain();
				localMessage.what = 1;
				localMessage.obj = localList2;
				this.activity.handler.sendMessage(localMessage);
			} else {
				this.activity.loadingDialog.dismiss();
			}
		} else {
			Toast.makeText(this.activity, paramResult.getMsg(), Toast.LENGTH_SHORT).show();
			this.activity.loadingDialog.dismiss();
		}
	}
}
