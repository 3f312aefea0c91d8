/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ231: who can see a dynamic.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TQ231 who can see one of the user's dynamics. Params: userid, uuid, dynamicId. Info: array of
 * {weiXiaoId, nickName}. Unknown userid: res "1"; not the user's dynamic: res "2".
 */
public class WhoCanSeeTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CircleStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		for (JSONObject d : CircleStore.dynamics(server, user, 2)) {
			if (d.getString("dynamicId").equals(params.get("dynamicId"))) {
				JSONArray out = new JSONArray();
				JSONArray see = d.getJSONArray("see");
				for (int i = 0; i < see.size(); i++) {
					JSONObject one = new JSONObject(true);
					JSONObject seer = server.findUser("weixiaoid", see.getString(i));
					one.put("weiXiaoId", see.getString(i));
					one.put("nickName", seer == null ? see.getString(i) : CircleStore.name(seer));
					out.add(one);
				}
				return ApiServer.ok(out);
			}
		}
		return ApiServer.fail("2", "动态不存在");
	}
}
