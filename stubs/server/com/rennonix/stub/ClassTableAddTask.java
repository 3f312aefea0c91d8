/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TN005: add a custom class-table entry.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TN005. Params userid, uuid, time ("yyyy/MM/dd HH:mm"), duration, stuname, knowledge, note,
 * classType. Stores a new entry and returns it; res "1" for a bad session or a missing time.
 */
public class ClassTableAddTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		String time = params.get("time");
		if (time == null || !time.matches("\\d{4}/\\d{1,2}/\\d{1,2} \\d{1,2}:\\d{1,2}")) {
			return ApiServer.fail("1", "请输入上课时间");
		}
		JSONObject entry = new JSONObject(true);
		entry.put("classTableId", CourseStore.nextId(server, "classTables", "classTableId"));
		entry.put("userid", user.getString("userid"));
		entry.put("classType", params.containsKey("classType") ? Integer.parseInt(params.get("classType")) : 2);
		CourseStore.copy(params, entry, "time", "timestring", "duration", "duration", "stuname", "classTableStuName",
				"knowledge", "knowledge", "note", "note");
		CourseStore.rows(server, "classTables").add(entry);
		return ApiServer.ok(CourseStore.view(entry));
	}
}
