/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TD230: leave a circle.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TD230 leave a circle. Params: userid, uuid, groupId. The user is taken off the members.
 * Unknown user/group: res "1"/"2"; not a member: res "3".
 */
public class CircleExitTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CircleStore.user(server, params);
		JSONObject group = CircleStore.group(server, params);
		JSONObject error = CircleStore.check(user, group, true);
		if (error != null) {
			return error;
		}
		group.getJSONArray("members").remove(user.getString("weixiaoid"));
		return ApiServer.ok("");
	}
}
