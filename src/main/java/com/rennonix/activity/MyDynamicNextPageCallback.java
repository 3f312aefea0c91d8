package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.net.FriendBeanParser;

import java.util.List;

final class MyDynamicNextPageCallback implements
		com.rennonix.net.ResultCallback {
	final MyDynamicScrollListener parent;

	MyDynamicNextPageCallback(
			MyDynamicScrollListener paramMyDynamicScrollListener) {
		this.parent = paramMyDynamicScrollListener;
	}

	@Override
	public final void onResult(Result paramResult) {
		if (paramResult.getRes().equals("0")) {
			List localList = (List) FriendBeanParser
					.parseDynamics(paramResult.getInfo()).get(FriendBeanParser.DYNAMIC_LIST_KEY);
			// The reply's items are stored and appended after those shown. No update list is
			// applied.
			this.parent.activity.dynamicDao.insertDynamicList(localList);
			this.parent.activity.dynamics.addAll(localList);
			Message localMessage = Message.obtain();
			localMessage.what = 119;
			// Message 119 refreshes the adapter only if dynamics is non-empty.
			this.parent.activity.handler.sendMessage(localMessage);
		} else {
			Toast.makeText(this.parent.activity, paramResult.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
