/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ200: the home screen's counts.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TQ200 home sync. Params: uuid, userid. Replies res "0" with info {courseCount, tradeCount,
 * studentCount}, counted from the user's stored rows (data keys of the course and money parts):
 * "courses", "orders" and the distinct student names of "classTables". Unknown userid: res "1".
 */
public class HomeSyncTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		String userid = params.get("userid");
		if (server.findUser("userid", userid) == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		JSONObject info = new JSONObject(true);
		info.put("courseCount", rowsOf(server, "courses", userid).size());
		info.put("tradeCount", rowsOf(server, "orders", userid).size());
		JSONArray students = new JSONArray();
		for (Object row : rowsOf(server, "classTables", userid)) {
			Object name = ((JSONObject) row).get("classTableStuName");
			if (name != null && !students.contains(name)) {
				students.add(name);
			}
		}
		info.put("studentCount", students.size());
		return ApiServer.ok(info);
	}

	/** The rows of a top-level array whose "userid" is the given one (none if the array is absent). */
	static JSONArray rowsOf(ApiServer server, String key, String userid) {
		JSONArray out = new JSONArray();
		JSONArray rows = server.data().getJSONArray(key);
		for (int i = 0; rows != null && i < rows.size(); i++) {
			if (userid.equals(rows.getJSONObject(i).getString("userid"))) {
				out.add(rows.get(i));
			}
		}
		return out;
	}
}
