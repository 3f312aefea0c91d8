package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.net.FriendBeanParser;

import java.util.List;

final class MyDynamicInsertCallback implements com.rennonix.net.ResultCallback {

	final CicleDynamicMyDynamicActivity activity;

	MyDynamicInsertCallback(
			CicleDynamicMyDynamicActivity paramCicleDynamicMyDynamicActivity) {
		this.activity = paramCicleDynamicMyDynamicActivity;
	}

	@Override
	public final void onResult(Result paramResult) {
		if (paramResult.getRes().equals("0")) {
			List localList = (List) FriendBeanParser
					.parseDynamics(paramResult.getInfo()).get(FriendBeanParser.DYNAMIC_LIST_KEY);
			// Stores and appends the reply's items without applying updates. The handler refreshes
			// only a non-empty list.
			this.activity.dynamicDao.insertDynamicList(localList);
			this.activity.dynamics.addAll(localList);
			Message localMessage = Message.obtain();
			localMessage.what = 119;
			// Message 119, not 34, so refreshListView.onRefreshComplete() is not called.
			this.activity.handler.sendMessage(localMessage);
		} else {
			Toast.makeText(this.activity, paramResult.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
