/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TU231: a circle's recommend switch.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TU231 recommend on/off. Params: userid, uuid, groupId, groupCommend (1 on, 0 off; stored as
 * "commend"). Unknown user/group: res "1"/"2"; not a member: res "3".
 */
public class CircleRecommendTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CircleStore.user(server, params);
		JSONObject group = CircleStore.group(server, params);
		JSONObject error = CircleStore.check(user, group, true);
		if (error != null) {
			return error;
		}
		group.put("commend", Integer.parseInt(params.get("groupCommend")));
		return ApiServer.ok("");
	}
}
