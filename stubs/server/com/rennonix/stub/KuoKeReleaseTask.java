/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TN225: release a new KuoKe, or resend a failed one.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TN225. Params: userid, uuid and either resend "1" with extendId (the releaser's KuoKe in state
 * 5 is released again as a new record: new id, now, state 1, nobody receiving; the failed one
 * stays) or parentId (user id of a parent who is the user's friend), studentName,
 * studentGrade, studentSubject, province, city, sex, [minAge, maxAge], [minPrice, maxPrice],
 * mark, type. Replies info {extendId}. Unknown userid: res "1"; unknown KuoKe: res "2"; missing
 * field or unknown parent: res "3"; not the releaser or not failed: res "4".
 */
public class KuoKeReleaseTask implements Task {

	private static final String[] REQUIRED = { "parentId", "studentName", "studentGrade",
			"studentSubject", "province", "city" };

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		String userid = params.get("userid");
		if (server.findUser("userid", userid) == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		JSONObject record;
		if ("1".equals(params.get("resend"))) {
			JSONObject failed = KuoKeStore.find(server, params.get("extendId"));
			if (failed == null) {
				return ApiServer.fail("2", "扩科不存在");
			}
			if (!userid.equals(failed.getString("extendReleaserUserId"))
					|| failed.getIntValue("extendStudentState") != 5) {
				return ApiServer.fail("4", "当前状态不能操作");
			}
			record = new JSONObject(true);
			record.putAll(failed);
			for (String key : new String[] { "extendReceiverId", "extendReceiverSubject",
					"extendReceiveTime", "extendTradTime", "receiveStates" }) {
				record.remove(key);
			}
		} else {
			for (String key : REQUIRED) {
				if (params.get(key) == null || params.get(key).trim().length() == 0) {
					return ApiServer.fail("3", "信息不完整");
				}
			}
			JSONObject parent = friend(server, userid, params.get("parentId"));
			if (parent == null) {
				return ApiServer.fail("3", "家长不存在");
			}
			record = new JSONObject(true);
			record.put("extendReleaserUserId", userid);
			record.put("extendReceiveState", 1);
			record.put("extendStudentName", params.get("studentName"));
			record.put("extendStudentGrade", number(params.get("studentGrade")));
			record.put("extendStudentSubject", number(params.get("studentSubject")));
			record.put("extendReleaseProvince", number(params.get("province")));
			record.put("extendReleaseCity", number(params.get("city")));
			record.put("extendSexRequire", number(params.get("sex")));
			record.put("extendMinAge", number(params.get("minAge")));
			record.put("extendMaxAge", number(params.get("maxAge")));
			record.put("extendMinPrice", number(params.get("minPrice")));
			record.put("extendMaxPrice", number(params.get("maxPrice")));
			record.put("extendMark", params.get("mark") == null ? "" : params.get("mark"));
			record.put("extendParentWeixiaoId", parent.getString("weixiaoid"));
		}
		String id = KuoKeStore.nextId(server);
		record.put("extendId", id);
		record.put("extendTime", String.valueOf(System.currentTimeMillis() / 1000));
		record.put("extendStudentState", 1);
		KuoKeStore.records(server).add(record);
		JSONObject info = new JSONObject(true);
		info.put("extendId", id);
		return ApiServer.ok(info);
	}

	private static JSONObject friend(ApiServer server, String userid, String parentId) {
		JSONObject parent = KuoKeStore.parent(server, parentId);
		JSONArray friends = server.data().getJSONArray("friends");
		for (int i = 0; parent != null && i < friends.size(); i++) {
			JSONObject friend = friends.getJSONObject(i);
			if (userid.equals(friend.getString("userid"))
					&& parent.getString("weixiaoid").equals(friend.getString("weixiaoid"))) {
				return parent;
			}
		}
		return null;
	}

	private static int number(String value) {
		try {
			return value == null ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
