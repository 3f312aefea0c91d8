/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ221: the device's app key.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/** TQ221. Params: userid, uuid, appkey. Stores appkey on the user (server side) and replies res "0"; unknown userid: res "1". */
public class AppKeyTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = server.findUser("userid", params.get("userid"));
		if (user == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		user.put("appkey", params.get("appkey"));
		return ApiServer.ok("");
	}
}
