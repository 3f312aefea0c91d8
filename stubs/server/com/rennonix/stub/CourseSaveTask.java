/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TU004: save (submit) a course.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TU004. Params userid, uuid, courseid. A course with title, price (or 面议), grade, count and time
 * gets courseState "1" (submitted) and is returned; res "1" for a bad session, an unknown course
 * or a missing field.
 */
public class CourseSaveTask implements Task {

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
		boolean priced = course.getString("coursePrice") != null && course.getString("coursePrice").length() > 0
				|| "2".equals(course.getString("coursePriceNegotiable"));
		for (String key : new String[] { "courseTitle", "courseGrade", "courseCount", "courseTime" }) {
			String value = course.getString(key);
			priced = priced && value != null && value.length() > 0;
		}
		if (!priced) {
			return ApiServer.fail("1", "课程信息不完整");
		}
		course.put("courseState", "1");
		return ApiServer.ok(CourseStore.view(course));
	}
}
