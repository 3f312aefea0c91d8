/*
 * Handles a paged dynamics reply for CicleDynamicCollectDynamicActivity and holds the activity
 * directly rather than through the scroll listener. On res "0" updates are merged into the shown
 * dynamics first. New items are then saved through dynamicDao and appended, and message 119 is
 * posted.
 */
package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.net.FriendBeanParser;

import java.util.List;
import java.util.Map;

final class CollectDynamicPagedCallback implements
		com.rennonix.net.ResultCallback {
	final CicleDynamicCollectDynamicActivity activity;

	CollectDynamicPagedCallback(
			CicleDynamicCollectDynamicActivity activity) {
		this.activity = activity;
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
			// Because merging runs before addAll, the update list is matched only against items
			// that were shown before this page.
			CicleDynamicCollectDynamicActivity.mergeUpdates(this.activity,
					updateList, this.activity.dynamics);
			this.activity.dynamicDao.insertDynamicList(dynamicList);
			this.activity.dynamics.addAll(dynamicList);
			Message message = Message.obtain();
			message.what = 119;
			this.activity.handler.sendMessage(message);
		} else {
			Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
