/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ222: the activities (ads) the app has not got yet.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TQ222. Params: userid, uuid, test, optional activities = JSON array of {activityId,
 * activityTime} the app holds. Replies res "0" with info = the stored activities (top-level
 * "activities", fields as the app's Advertisement) that the app lacks or holds with another
 * updateTime. Unknown userid: res "1".
 */
public class ActivitiesTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		if (server.findUser("userid", params.get("userid")) == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		JSONArray held = params.get("activities") == null ? new JSONArray() : JSON.parseArray(params.get("activities"));
		JSONArray all = server.data().getJSONArray("activities");
		JSONArray out = new JSONArray();
		for (int i = 0; all != null && i < all.size(); i++) {
			JSONObject ad = all.getJSONObject(i);
			boolean current = false;
			for (int j = 0; j < held.size(); j++) {
				JSONObject h = held.getJSONObject(j);
				current |= ad.getString("id").equals(h.getString("activityId"))
						&& ad.getString("updateTime").equals(h.getString("activityTime"));
			}
			if (!current) {
				out.add(ad);
			}
		}
		return ApiServer.ok(out);
	}
}
