/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * UQ096: asked by the app when its XMPP stream was replaced (stream:error conflict).
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * UQ096. Params: userid, uuid (the app also sends cityid, ignored). Replies res "3" (the app's
 * ForceExitCallback then reports connectionFailed("force_exit")) when the uuid stored at the
 * user's last login differs from the given one, i.e. the account is logged in on another device;
 * else res "0", which the app ignores. An unknown userid gets res "1", also ignored by the app.
 */
public class StreamReplacedTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = server.findUser("userid", params.get("userid"));
		if (user == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		String stored = user.getString("uuid");
		String given = params.get("uuid");
		if (stored == null) {
			stored = "";
		}
		if (!stored.equals(given == null ? "" : given)) {
			return ApiServer.fail("3", "您的账号已在其他设备登录");
		}
		return ApiServer.ok("");
	}
}
