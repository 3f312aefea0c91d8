/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ009: the user's campuses (school zones).
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/** TQ009. Params userid, uuid. Info: [{schoolZoneId, schoolZoneName}]; res "1" for a bad session. */
public class CampusListTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		return ApiServer.ok(CourseStore.owned(server, "campuses", user.getString("userid")));
	}
}
