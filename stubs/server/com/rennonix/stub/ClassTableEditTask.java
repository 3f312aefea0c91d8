/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TU005: change a class-table entry.
 */
package com.rennonix.stub;

import java.util.Arrays;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TU005. Params userid, uuid, classid, time, duration, stuname, knowledge, note, images (the kept
 * image names, comma-separated; others are dropped from the entry). Info: the entry; res "1" for a
 * bad session or an entry not the user's.
 */
public class ClassTableEditTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		JSONObject entry = CourseStore.find(server, "classTables", "classTableId", params.get("classid"), user.getString("userid"));
		if (entry == null) {
			return ApiServer.fail("1", "课程不存在");
		}
		CourseStore.copy(params, entry, "time", "timestring", "duration", "duration", "stuname", "classTableStuName",
				"knowledge", "knowledge", "note", "note");
		JSONArray images = entry.getJSONArray("images");
		if (images != null && params.containsKey("images")) {
			for (int i = images.size() - 1; i >= 0; i--) {
				if (!Arrays.asList(params.get("images").split(",")).contains(images.getString(i))) {
					images.remove(i);
				}
			}
		}
		return ApiServer.ok(CourseStore.view(entry));
	}
}
