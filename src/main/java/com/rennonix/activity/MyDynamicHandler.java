/*
 * Applies list changes for CicleDynamicMyDynamicActivity on the thread whose looper it was created
 * with. The callbacks post 119 after appending a page and 34 after a pull-to-refresh has prepended
 * items.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

final class MyDynamicHandler extends Handler {
	final CicleDynamicMyDynamicActivity activity;

	MyDynamicHandler(
			CicleDynamicMyDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Message 119 refreshes only a non-empty list. Message 34 always refreshes and then calls
		// refreshListView.onRefreshComplete().
		if (message.what == 119 && this.activity.dynamics != null
				&& this.activity.dynamics.size() > 0) {
			this.activity.adapter.notifyDataSetChanged();
		}
		if (message.what == 34) {
			this.activity.adapter.notifyDataSetChanged();
			this.activity.refreshListView.onRefreshComplete();
		}
	}
}
