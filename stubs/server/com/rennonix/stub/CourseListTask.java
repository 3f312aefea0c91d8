/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ003: the user's courses.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TQ003. Params userid, uuid. Info: the user's courses (model.Course), each with its share link;
 * res "1" for a bad session.
 */
public class CourseListTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		JSONArray courses = CourseStore.owned(server, "courses", user.getString("userid"));
		for (int i = 0; i < courses.size(); i++) {
			courses.getJSONObject(i).put("courseShareUrl", "http://h5.app.example/course/" + courses.getJSONObject(i).getString("courseId"));
		}
		return ApiServer.ok(courses);
	}
}
