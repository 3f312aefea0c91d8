/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ230: dynamics pages.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TQ230 dynamics. Params: userid, uuid, opType, time1, time2 (millis), dynamicType (1 the circle
 * feed: own and those shared with the user, 2 own, 3 collected). opType 1: the page of 10 older
 * than time1 ("0": the newest page); 2: all newer than time1; 3: those from time2 to time1 as
 * updates, plus the page older than time2. Info: {dynamicList:[..], updateList:[..]}, newest first,
 * items {dynamicId, weiXiaoId, nickName, content, dynamicTime, type}. Unknown userid: res "1".
 */
public class DynamicsTask implements Task {
	static final int PAGE = 10;

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CircleStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		int type = Integer.parseInt(params.get("dynamicType"));
		int op = Integer.parseInt(params.get("opType"));
		long t1 = Long.parseLong(params.get("time1"));
		long t2 = Long.parseLong(params.get("time2"));
		JSONArray dynamics = new JSONArray();
		JSONArray updates = new JSONArray();
		long older = op == 3 ? t2 : op == 1 && t1 == 0 ? Long.MAX_VALUE : t1;
		for (JSONObject d : CircleStore.dynamics(server, user, type)) {
			long time = d.getLongValue("dynamicTime");
			JSONObject item = new JSONObject(true);
			for (String key : new String[] { "dynamicId", "weiXiaoId", "nickName", "content", "dynamicTime" }) {
				item.put(key, d.get(key));
			}
			item.put("type", type);
			if (op == 2 ? time > t1 : time < older && dynamics.size() < PAGE) {
				dynamics.add(item);
			} else if (op == 3 && time >= t2 && time <= t1) {
				updates.add(item);
			}
		}
		JSONObject info = new JSONObject(true);
		info.put("dynamicList", dynamics);
		info.put("updateList", updates);
		return ApiServer.ok(info);
	}
}
