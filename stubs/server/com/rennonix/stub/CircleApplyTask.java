/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TN230: apply to join a circle.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TN230 apply to join. Params: userid, uuid, groupId. The application is kept on the group
 * ("applies"). Unknown user/group: res "1"/"2"; already a member: res "4".
 */
public class CircleApplyTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CircleStore.user(server, params);
		JSONObject group = CircleStore.group(server, params);
		JSONObject error = CircleStore.check(user, group, false);
		if (error != null) {
			return error;
		}
		String me = user.getString("weixiaoid");
		if (group.getJSONArray("members").contains(me)) {
			return ApiServer.fail("4", "您已是圈子成员");
		}
		if (!CircleStore.list(group, "applies").contains(me)) {
			CircleStore.list(group, "applies").add(me);
		}
		return ApiServer.ok("");
	}
}
