/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ232: the users one follows.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TQ232 follows. Params: userid, uuid. Info: array of {type 0, phoneNum, name}, newest first.
 * Unknown userid: res "1".
 */
public class ConcernListTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CircleStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		JSONArray concerns = CircleStore.list(server.data(), "concerns");
		JSONArray out = new JSONArray();
		for (int i = concerns.size() - 1; i >= 0; i--) {
			String[] pair = concerns.getString(i).split(":");
			if (pair[0].equals(user.getString("userid"))) {
				out.add(AddConcernTask.collect(server.findUser("weixiaoid", pair[1])));
			}
		}
		return ApiServer.ok(out);
	}
}
