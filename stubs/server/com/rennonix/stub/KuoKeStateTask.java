/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TU225: close a KuoKe, or receive / cancel receiving it.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TU225. Params: userid, uuid, extendId, and close "1" (the releaser closes a KuoKe in state 1-3:
 * state 6) or extendReceiveState "2" / "1" (another teacher receives / cancels receiving a KuoKe
 * in state 2 or 3; kept per user). Unknown userid: res "1"; unknown KuoKe: res "2"; not allowed
 * in this state or for this user: res "4".
 */
public class KuoKeStateTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		String userid = params.get("userid");
		if (server.findUser("userid", userid) == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		JSONObject record = KuoKeStore.find(server, params.get("extendId"));
		if (record == null) {
			return ApiServer.fail("2", "扩科不存在");
		}
		int state = record.getIntValue("extendStudentState");
		boolean releaser = userid.equals(record.getString("extendReleaserUserId"));
		String receive = params.get("extendReceiveState");
		if ("1".equals(params.get("close")) && releaser && state >= 1 && state <= 3) {
			record.put("extendStudentState", 6);
			return ApiServer.ok("");
		}
		if (("1".equals(receive) || "2".equals(receive)) && !releaser && (state == 2 || state == 3)) {
			JSONObject states = record.getJSONObject("receiveStates");
			if (states == null) {
				states = new JSONObject(true);
				record.put("receiveStates", states);
			}
			states.put(userid, Integer.parseInt(receive));
			return ApiServer.ok("");
		}
		return ApiServer.fail("4", "当前状态不能操作");
	}
}
