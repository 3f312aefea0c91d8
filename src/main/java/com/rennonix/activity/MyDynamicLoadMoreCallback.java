/*
 * Handles the reply to the load-more request that MyDynamicScrollListener sends when the cache has
 * items for the last shown time. Updates for items already shown are merged through mergeUpdates
 * before the new dynamics are saved and appended, so the merge sees only the old items. Message
 * 119 then refreshes the adapter, and failure only toasts.
 */
package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.net.FriendBeanParser;

import java.util.List;
import java.util.Map;

final class MyDynamicLoadMoreCallback implements
		com.rennonix.net.ResultCallback {
	final MyDynamicScrollListener parent;

	MyDynamicLoadMoreCallback(
			MyDynamicScrollListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			Map parsed = FriendBeanParser
					.parseDynamics(result.getInfo());
			List dynamicList = (List) parsed
					.get(FriendBeanParser.DYNAMIC_LIST_KEY);
			List updateList = (List) parsed
					.get(FriendBeanParser.UPDATE_LIST_KEY);
			CicleDynamicMyDynamicActivity.mergeUpdates(this.parent.activity,
					updateList, this.parent.activity.dynamics);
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
