package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.net.FriendBeanParser;

import java.util.List;

final class MyDynamicRefreshCallback implements com.rennonix.net.ResultCallback {
	final MyDynamicRefreshListener parent;

	MyDynamicRefreshCallback(
			MyDynamicRefreshListener paramMyDynamicRefreshListener) {
		this.parent = paramMyDynamicRefreshListener;
	}

	@Override
	public final void onResult(Result paramResult) {
		if (paramResult.getRes().equals("0")) {
			List localList = (List) FriendBeanParser
					.parseDynamics(paramResult.getInfo()).get(FriendBeanParser.DYNAMIC_LIST_KEY);
			if (localList.size() > 0) {
				// New items go in at index 0, ahead of those shown. Message 34 refreshes the
				// adapter and calls refreshListView.onRefreshComplete().
				this.parent.activity.dynamics.addAll(0, localList);
				Message localMessage = Message.obtain();
				localMessage.what = 34;
				this.parent.activity.handler.sendMessage(localMessage);
			} else {
				this.parent.activity.refreshListView.onRefreshComplete();
			}
		} else {
			Toast.makeText(this.parent.activity, paramResult.getMsg(), Toast.LENGTH_SHORT).show();
			// As in the collected-dynamics refresh, a failure here also calls onRefreshComplete(), so every reply
			// path ends in that call.
			this.parent.activity.refreshListView.onRefreshComplete();
		}
	}
}
