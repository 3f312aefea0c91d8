/*
 * Handles a dynamics reply for the my-dynamics screen. On res "0" the parsed list is saved through
 * dynamicDao and appended to the activity's dynamics, and message 119 is posted to the activity's
 * handler so the adapter is refreshed there. Failure only toasts the server message.
 */
package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.net.FriendBeanParser;

import java.util.List;

final class MyDynamicInsertCallback implements com.rennonix.net.ResultCallback {

	final CicleDynamicMyDynamicActivity activity;

	MyDynamicInsertCallback(
			CicleDynamicMyDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			List dynamicList = (List) FriendBeanParser
					.parseDynamics(result.getInfo()).get(FriendBeanParser.DYNAMIC_LIST_KEY);
			this.activity.dynamicDao.insertDynamicList(dynamicList);
			this.activity.dynamics.addAll(dynamicList);
			Message message = Message.obtain();
			message.what = 119;
			// Message 119, not 34, so refreshListView.onRefreshComplete() is not called.
			this.activity.handler.sendMessage(message);
		} else {
			Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
