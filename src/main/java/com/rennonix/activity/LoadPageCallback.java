/*
 * Pulls the contact list page by page: each successful page is written to the local database, and
 * the next page is requested until an empty page arrives, which ends the loop by setting up_flag
 * to "0".
 */
package com.rennonix.activity;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennonix.model.Result;
import com.rennonix.net.FriendBeanParser;
import com.rennonix.net.ResultCallback;
import com.rennonix.provider.RosterProvider;

/** 通讯录下载(TQ203)的一页: 好友存入本地库, 还有数据就取下一页, 取完清掉更新标记. */
final class LoadPageCallback implements ResultCallback {

	final TheHomePageActivity activity;

	LoadPageCallback(TheHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		// A failed page stops paging quietly and leaves up_flag as it was, so a later run can
		// retry.
		if (!"0".equals(result.getRes())) {
			return;
		}
		JSONObject info = JSONObject.parseObject(result.getInfo());
		JSONArray friends = info.getJSONArray("friends");
		for (int i = 0; i < friends.size(); i++) {
			activity.imdbMannager.insertOneFriend(FriendBeanParser.parseFriend(friends.getString(i)));
		}
		// Watchers are notified after each non-empty page; a reply for page 3 asks for page 4.
		if (friends.size() > 0) {
			activity.resolver.notifyChange(RosterProvider.CONTENT_URI_ROSTER_FRIENDS, null);
			activity.loadPageData(info.getIntValue("page") + 1);
		} else {
			// Only an empty page marks the download as finished.
			SharedPreferences.Editor editor = activity.updatePrefs.edit();
			editor.putString("up_flag", "0");
			editor.commit();
		}
	}
}
