/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TN203: add a teacher (a user) or a parent (of "kuokeParents") as a friend.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TN203. Params: userid, uuid, addUserWeixiaoId. Stores the friend (once) under the user in
 * "friends" and replies its profile {userWeixiaoId, userId, userNick, userIcon, userSubject,
 * userUrl, userType (1 teacher, 2 parent), userSex, userProvince, userCity, userSourceType}.
 * Unknown userid: res "1"; unknown weixiao id: res "2".
 */
public class AddFriendTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		String userid = params.get("userid");
		String weixiaoId = params.get("addUserWeixiaoId");
		if (server.findUser("userid", userid) == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		JSONObject user = server.findUser("weixiaoid", weixiaoId);
		JSONObject parent = KuoKeStore.parent(server, weixiaoId);
		if (user == null && parent == null) {
			return ApiServer.fail("2", "用户不存在");
		}
		JSONObject info = new JSONObject(true);
		info.put("userWeixiaoId", weixiaoId);
		info.put("userId", user != null ? user.getString("userid") : parent.getString("userId"));
		info.put("userNick", user != null ? user.getString("xing") + user.getString("ming") : parent.getString("nickname"));
		info.put("userIcon", user != null ? user.getString("icon") : parent.getString("icon"));
		info.put("userSubject", 0);
		info.put("userUrl", user != null ? user.getString("turl") : "");
		info.put("userType", user != null ? 1 : 2);
		info.put("userSex", user != null ? user.getIntValue("sex") : 0);
		info.put("userProvince", user != null ? user.getString("provid") : "");
		info.put("userCity", user != null ? user.getString("city") : "");
		info.put("userSourceType", 0);
		JSONArray friends = server.data().getJSONArray("friends");
		for (int i = 0; i < friends.size(); i++) {
			JSONObject f = friends.getJSONObject(i);
			if (userid.equals(f.getString("userid")) && weixiaoId.equals(f.getString("weixiaoid"))) {
				return ApiServer.ok(info);
			}
		}
		JSONObject friend = new JSONObject(true);
		friend.put("userid", userid);
		friend.put("weixiaoid", weixiaoId);
		friend.put("nickname", info.getString("userNick"));
		friend.put("remark", "");
		friend.put("icon", info.getString("userIcon"));
		friend.put("mobile", user != null ? user.getString("mobile") : parent.getString("mobile"));
		friend.put("type", user != null ? "teacher" : "parent");
		friends.add(friend);
		return ApiServer.ok(info);
	}
}
