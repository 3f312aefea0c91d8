package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

final class CollectDynamicHandler extends Handler {
	final CicleDynamicCollectDynamicActivity activity;

	CollectDynamicHandler(
			CicleDynamicCollectDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Message 119 refreshes the adapter only if dynamics is non-empty. Message 34 always
		// refreshes it and then calls refreshListView.onRefreshComplete().
		if ((msg.what == 119) && (this.activity.dynamics != null)
				&& (this.activity.dynamics.size() > 0))
			this.activity.adapter.notifyDataSetChanged();
		if (msg.what == 34) {
			this.activity.adapter.notifyDataSetChanged();
			this.activity.refreshListView.onRefreshComplete();
		}
	}
}
