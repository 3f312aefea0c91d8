/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * Shared look-ups of the circle tasks.
 */
package com.rennonix.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Look-ups on the data that the circle, dynamics and follow tasks share. */
final class CircleStore {

	private CircleStore() {
	}

	/** The user of params' userid, or null. */
	static JSONObject user(ApiServer server, Map<String, String> params) {
		return server.findUser("userid", params.get("userid"));
	}

	static String name(JSONObject user) {
		return user.getString("xing") + user.getString("ming");
	}

	/** The group of params' groupId, or null. */
	static JSONObject group(ApiServer server, Map<String, String> params) {
		JSONArray groups = server.data().getJSONArray("groups");
		for (int i = 0; i < groups.size(); i++) {
			if (groups.getJSONObject(i).getString("group_id").equals(params.get("groupId"))) {
				return groups.getJSONObject(i);
			}
		}
		return null;
	}

	/** The array under key, created when missing. */
	static JSONArray list(JSONObject owner, String key) {
		if (owner.getJSONArray(key) == null) {
			owner.put(key, new JSONArray());
		}
		return owner.getJSONArray(key);
	}

	/** Checks user and group; with member set the user must be in it. Null when all holds. */
	static JSONObject check(JSONObject user, JSONObject group, boolean member) {
		if (user == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		if (group == null) {
			return ApiServer.fail("2", "圈子不存在");
		}
		if (member && !group.getJSONArray("members").contains(user.getString("weixiaoid"))) {
			return ApiServer.fail("3", "您不是该圈子成员");
		}
		return null;
	}

	/** Stored dynamics matching the type for the user, newest first. */
	static List<JSONObject> dynamics(ApiServer server, JSONObject user, int type) {
		String me = user.getString("weixiaoid");
		JSONArray all = list(server.data(), "dynamics");
		JSONArray collects = list(server.data(), "dynamic_collects");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < all.size(); i++) {
			JSONObject d = all.getJSONObject(i);
			boolean mine = me.equals(d.getString("weiXiaoId"));
			if (type == 2 ? mine : type == 3 ? collects.contains(me + ":" + d.getString("dynamicId"))
					: mine || d.getJSONArray("see").contains(me)) {
				out.add(d);
			}
		}
		out.sort(new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.getLongValue("dynamicTime"), a.getLongValue("dynamicTime"));
			}
		});
		return out;
	}
}
