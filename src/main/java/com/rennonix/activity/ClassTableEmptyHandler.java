/*
 * Shows the class table's empty-state text when it receives message 120; every other message is
 * ignored.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ClassTableEmptyHandler extends Handler {

	final ClassTableActivity activity;

	ClassTableEmptyHandler(ClassTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 120) {
			activity.emptyText.setVisibility(View.VISIBLE);
		}
	}
}
