/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * UU006: push token upload.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * UU006 push token upload. Params: userid, uuid, token. Stores the token on the user (field
 * "token", server side only) and replies res "0"; an unknown userid gets res "1".
 */
public class PushTokenTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = server.findUser("userid", params.get("userid"));
		if (user == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		String token = params.get("token");
		user.put("token", token == null ? "" : token);
		return ApiServer.ok("");
	}
}
