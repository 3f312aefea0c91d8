package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.net.FriendBeanParser;

import java.util.List;

final class DynamicRefreshCallback implements com.rennonix.net.ResultCallback {
	final CollectDynamicRefreshListener parent;

	DynamicRefreshCallback(
			CollectDynamicRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			List dynamicList = (List) FriendBeanParser
					.parseDynamics(result.getInfo()).get(FriendBeanParser.DYNAMIC_LIST_KEY);
			if (dynamicList.size() > 0) {
				// New items are inserted at index 0, ahead of those shown. Message 34 then
				// refreshes the adapter and calls refreshListView.onRefreshComplete().
				this.parent.activity.dynamics.addAll(0, dynamicList);
				Message message = Message.obtain();
				message.what = 34;
				this.parent.activity.handler
						.sendMessage(message);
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
