/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ210: the members of a group the user has joined.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TQ210. Params: userid, uuid, groupId. Replies res "0" with info = array of members
 * {groupUserId, groupUserIcon, groupUserSubject (int), groupUserNick, groupUserUrl} and the
 * member's weixiao id under the key the app reads (blank in its code: ""). Unknown userid: res
 * "1"; unknown group: res "2".
 */
public class GroupMembersTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		if (server.findUser("userid", params.get("userid")) == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		JSONArray groups = server.data().getJSONArray("groups");
		for (int i = 0; i < groups.size(); i++) {
			JSONObject group = groups.getJSONObject(i);
			if (group.getString("group_id").equals(params.get("groupId"))) {
				JSONArray members = new JSONArray();
				JSONArray ids = group.getJSONArray("members");
				for (int j = 0; j < ids.size(); j++) {
					members.add(member(server, ids.getString(j)));
				}
				return ApiServer.ok(members);
			}
		}
		return ApiServer.fail("2", "群不存在");
	}

	private static JSONObject member(ApiServer server, String weixiaoId) {
		JSONObject member = new JSONObject(true);
		JSONObject user = server.findUser("weixiaoid", weixiaoId);
		if (user != null) {
			member.put("groupUserId", user.getString("userid"));
			member.put("groupUserIcon", user.getString("icon"));
			member.put("groupUserSubject", 0);
			member.put("groupUserNick", user.getString("xing") + user.getString("ming"));
			member.put("groupUserUrl", user.getString("turl"));
		} else {
			JSONArray friends = server.data().getJSONArray("friends");
			for (int i = 0; i < friends.size(); i++) {
				JSONObject friend = friends.getJSONObject(i);
				if (weixiaoId.equals(friend.getString("weixiaoid"))) {
					member.put("groupUserId", "");
					member.put("groupUserIcon", friend.getString("icon"));
					member.put("groupUserSubject", 0);
					member.put("groupUserNick", friend.getString("nickname"));
					member.put("groupUserUrl", "");
					break;
				}
			}
		}
		member.put("", weixiaoId);
		return member;
	}
}
