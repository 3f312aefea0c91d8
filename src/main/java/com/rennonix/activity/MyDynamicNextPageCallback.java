/*
 * Handles the reply to the request MyDynamicScrollListener sends when the cache returns nothing
 * for the last shown time. Unlike the load-more reply, it reads only the dynamics list and merges
 * no updates. The list is saved, appended and message 119 is posted, while failure only toasts.
 */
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
			MyDynamicScrollListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			List dynamicList = (List) FriendBeanParser
					.parseDynamics(result.getInfo()).get(FriendBeanParser.DYNAMIC_LIST_KEY);
			this.parent.activity.dynamicDao.insertDynamicList(dynamicList);
			this.parent.activity.dynamics.addAll(dynamicList);
			Message message = Message.obtain();
			message.what = 119;
			this.parent.activity.handler.sendMessage(message);
		} else {
			Toast.makeText(this.parent.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
