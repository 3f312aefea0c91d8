/*
 * Builds the who-can-see list on the handler's thread. Message 1 carries the list that
 * WhoCanSeeCallback posts, and it becomes a new WhoCanSeeAdapter set on listView before the dialog
 * is dismissed. Other codes are ignored.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class WhoCanSeeHandler extends Handler {
	final CicleDynameicWhoCanSeeActivity activity;

	WhoCanSeeHandler(CicleDynameicWhoCanSeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			List list = (List)msg.obj;
			this.activity.adapter = new com.rennonix.adapter.WhoCanSeeAdapter(list,
					this.activity);
			this.activity.listView.setAdapter(this.activity.adapter);
			this.activity.loadingDialog.dismiss();
		}
	}
}
