/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TU003: change fields of a course (a new one when courseid is empty).
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TU003. Params userid, uuid, courseid (empty: a new editable course) and any of title, price,
 * negotiable ("2" = 面议), coursetime, grade, subject, commision, coursecount, orgschool (campus id,
 * stored as its name; "" = none), courseOrigin, audition. Info: the whole course; res "1" for a
 * bad session or a course not the user's.
 */
public class CourseUpdateTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		String userid = user.getString("userid");
		String courseid = params.get("courseid");
		JSONObject course;
		if (courseid == null || courseid.length() == 0) {
			course = new JSONObject(true);
			course.put("courseId", CourseStore.nextId(server, "courses", "courseId"));
			course.put("userid", userid);
			course.put("courseType", "1");
			course.put("courseOrigin", 1);
			course.put("coursePriceNegotiable", "1");
			course.put("courseCanAudition", "2");
			course.put("editState", "2");
			CourseStore.rows(server, "courses").add(course);
		} else {
			course = CourseStore.find(server, "courses", "courseId", courseid, userid);
			if (course == null) {
				return ApiServer.fail("1", "课程不存在");
			}
		}
		CourseStore.copy(params, course, "title", "courseTitle", "price", "coursePrice", "negotiable",
				"coursePriceNegotiable", "coursetime", "courseTime", "grade", "courseGrade", "subject", "courseSubject",
				"commision", "courseDivided", "coursecount", "courseCount", "audition", "courseCanAudition");
		if (params.containsKey("courseOrigin")) {
			course.put("courseOrigin", Integer.parseInt(params.get("courseOrigin")));
		}
		if (params.containsKey("orgschool")) {
			JSONObject campus = CourseStore.find(server, "campuses", "schoolZoneId", params.get("orgschool"), userid);
			course.put("courseOrgschool", campus == null ? "" : campus.getString("schoolZoneName"));
		}
		return ApiServer.ok(CourseStore.view(course));
	}
}
