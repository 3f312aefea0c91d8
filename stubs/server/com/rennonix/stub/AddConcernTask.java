/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TN232: follow a user by phone number.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TN232 follow by phone. Params: userid, uuid, mobile. Stores "userid:weixiaoid" in "concerns"
 * and replies info {type 0, phoneNum, name}. Unknown userid: res "1"; already followed or
 * oneself: res "2"; a number no user has: res "5".
 */
public class AddConcernTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CircleStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		JSONObject target = server.findUser("mobile", params.get("mobile"));
		if (target == null) {
			return ApiServer.fail("5", "该手机号还未注册微校");
		}
		String pair = user.getString("userid") + ":" + target.getString("weixiaoid");
		if (target == user || CircleStore.list(server.data(), "concerns").contains(pair)) {
			return ApiServer.fail("2", "您已关注过该好友");
		}
		server.data().getJSONArray("concerns").add(pair);
		return ApiServer.ok(collect(target));
	}

	static JSONObject collect(JSONObject user) {
		JSONObject collect = new JSONObject(true);
		collect.put("type", 0);
		collect.put("phoneNum", user.getString("mobile"));
		collect.put("name", CircleStore.name(user));
		return collect;
	}
}
