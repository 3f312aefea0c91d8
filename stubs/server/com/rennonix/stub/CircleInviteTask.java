/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TN231: invite friends to a circle.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TN231 invite. Params: userid, uuid, groupId, weixiaoIds (comma separated). The owner's invitees
 * become members; a member's are kept as "invites". Unknown user/group: res "1"/"2"; not a
 * member: res "3".
 */
public class CircleInviteTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CircleStore.user(server, params);
		JSONObject group = CircleStore.group(server, params);
		JSONObject error = CircleStore.check(user, group, true);
		if (error != null) {
			return error;
		}
		JSONArray to = user.getString("weixiaoid").equals(group.getString("owner_weixiaoid"))
				? group.getJSONArray("members") : CircleStore.list(group, "invites");
		for (String id : params.get("weixiaoIds").split(",")) {
			if (id.length() > 0 && !to.contains(id)) {
				to.add(id);
			}
		}
		return ApiServer.ok("");
	}
}
