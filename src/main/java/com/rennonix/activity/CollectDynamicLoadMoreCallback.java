/*
 * Handles the reply to the load-more request that CollectDynamicScrollListener sends when the
 * cache has items for the last shown time. The parsed reply holds two lists. The update list is
 * merged into items already shown through mergeUpdates, and the dynamics list is saved through
 * dynamicDao and appended. Message 119 then asks the activity's handler to refresh the adapter,
 * and failure only toasts.
 */
package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.net.FriendBeanParser;

import java.util.List;
import java.util.Map;

final class CollectDynamicLoadMoreCallback implements
		com.rennonix.net.ResultCallback {
	/**
	 * Reaches the activity through the scroll listener that created it.
	 */
	final CollectDynamicScrollListener parent;

	CollectDynamicLoadMoreCallback(
			CollectDynamicScrollListener parent) {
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
			// mergeUpdates gets the update list and the current dynamics before the new items are
			// appended, so it sees only items already shown.
			CicleDynamicCollectDynamicActivity.mergeUpdates(
					this.parent.activity, updateList,
					this.parent.activity.dynamics);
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
