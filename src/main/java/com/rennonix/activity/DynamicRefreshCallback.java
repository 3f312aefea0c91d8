package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.net.FriendBeanParser;

import java.util.List;

final class DynamicRefreshCallback implements com.rennonix.net.ResultCallback {
	final CollectDynamicRefreshListener parent;

	DynamicRefreshCallback(
			CollectDynamicRefreshListener paramCollectDynamicRefreshListener) {
		this.parent = paramCollectDynamicRefreshListener;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			List localList = (List) FriendBeanParser
					.parseDynamics(result.getInfo()).get(FriendBeanParser.DYNAMIC_LIST_KEY);
			if (localList.size() > 0) {
				// New items are inserted at index 0, ahead of those shown. Message 34 then
				// refreshes the adapter and calls refreshListView.onRefreshComplete().
				this.parent.activity.dynamics.addAll(0, localList);
				Message localMessage = Message.obtain();
				localMessage.what = 34;
				this.parent.activity.handler
						.sendMessage(localMessage);
			} else {
				// With no new items, onRefreshComplete() is called here directly, so both success paths end in
				// that call.
				this.parent.activity.refreshListView.onRefreshComplete();
			}
		} else {
			Toast.makeText(this.parent.activity, result.getMsg(), Toast.LENGTH_SHORT)
					.show();
			this.parent.activity.refreshListView.onRefreshComplete();
		}
	}
}
