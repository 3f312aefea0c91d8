/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TD003: delete a course.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TD003. Params courseid, userid, uuid. Removes the user's course when its editState is "2";
 * res "1" for a bad session or an unknown course, res "2" for a course that cannot be deleted.
 */
public class CourseDeleteTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		JSONObject course = CourseStore.find(server, "courses", "courseId", params.get("courseid"), user.getString("userid"));
		if (course == null) {
			return ApiServer.fail("1", "课程不存在");
		}
		if (!"2".equals(course.getString("editState"))) {
			return ApiServer.fail("2", "此课程不可删除");
		}
		CourseStore.rows(server, "courses").remove(course);
		return ApiServer.ok("");
	}
}
