package com.rennonix.activity;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.net.FriendBeanParser;

import java.util.List;
import java.util.Map;

final class MyDynamicPagedCallback implements com.rennonix.net.ResultCallback {
	final CicleDynamicMyDynamicActivity activity;

	MyDynamicPagedCallback(
			CicleDynamicMyDynamicActivity paramCicleDynamicMyDynamicActivity) {
		this.activity = paramCicleDynamicMyDynamicActivity;
	}

	@Override
	public final void onResult(Result paramResult) {
		if (paramResult.getRes().equals("0")) {
			Map parsed = FriendBeanParser
					.parseDynamics(paramResult.getInfo());
			List dynamicList = (List) parsed
					.get(FriendBeanParser.DYNAMIC_LIST_KEY);
			List updateList = (List) parsed
					.get(FriendBeanParser.UPDATE_LIST_KEY);
			// Updates are applied to the items already shown before the new ones are stored and
			// appended at the end.
			CicleDynamicMyDynamicActivity.mergeUpdates(this.activity,
					updateList, this.activity.dynamics);
			this.activity.dynamicDao.insertDynamicList(dynamicList);
			this.activity.dynamics.addAll(dynamicList);
			Message localMessage = Message.obtain();
			localMessage.what = 119;
			// Message 119 refreshes the adapter only if dynamics is non-empty.
			this.activity.handler.sendMessage(localMessage);
		} else {
			Toast.makeText(this.activity, paramResult.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
