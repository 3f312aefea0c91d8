/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ203: the user's contacts, page by page.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TQ203. Params: userid, uuid, page (0 first). Replies res "0" with info {page, friends}: at most
 * {@link #PAGE_SIZE} of the user's stored friends, each with the keys of the app's friend object
 * (userWeixiaoId, userId of the user or of the parent in "kuokeParents", userNick, userIcon, userType
 * 1 teacher / 2 parent, userSex); an empty
 * list past the end. Unknown userid: res "1".
 */
public class ContactsPageTask implements Task {

	static final int PAGE_SIZE = 2;

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		String userid = params.get("userid");
		if (server.findUser("userid", userid) == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		int page = Integer.parseInt(params.get("page"));
		JSONArray rows = HomeSyncTask.rowsOf(server, "friends", userid);
		JSONArray friends = new JSONArray();
		for (int i = page * PAGE_SIZE; i < rows.size() && i < (page + 1) * PAGE_SIZE; i++) {
			JSONObject row = rows.getJSONObject(i);
			JSONObject user = server.findUser("weixiaoid", row.getString("weixiaoid"));
			JSONObject friend = new JSONObject(true);
			friend.put("userWeixiaoId", row.getString("weixiaoid"));
			JSONObject parent = KuoKeStore.parent(server, row.getString("weixiaoid"));
			friend.put("userId", user != null ? user.getString("userid") : parent != null ? parent.getString("userId") : "");
			friend.put("userNick", row.getString("nickname"));
			friend.put("userIcon", row.getString("icon"));
			friend.put("userType", "teacher".equals(row.getString("type")) ? 1 : 2);
			friend.put("userSex", user == null ? 0 : user.getIntValue("sex"));
			friends.add(friend);
		}
		JSONObject info = new JSONObject(true);
		info.put("page", page);
		info.put("friends", friends);
		return ApiServer.ok(info);
	}
}
