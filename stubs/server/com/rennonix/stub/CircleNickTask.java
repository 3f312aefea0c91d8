/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TU230: a circle's nickname.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TU230 set the circle's nickname. Params: userid, uuid, groupId, groupNick (stored as
 * group_nickname). Unknown user/group: res "1"/"2"; not a member: res "3".
 */
public class CircleNickTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CircleStore.user(server, params);
		JSONObject group = CircleStore.group(server, params);
		JSONObject error = CircleStore.check(user, group, true);
		if (error != null) {
			return error;
		}
		group.put("group_nickname", params.get("groupNick"));
		return ApiServer.ok("");
	}
}
