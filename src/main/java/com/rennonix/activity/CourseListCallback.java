/*
 * Handles the course-list reply for CourseActivity. It closes the loading dialog first, then on
 * res "0" parses info as a JSON array of Course and shows it; any other code shows the server's
 * message.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Course;
import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

final class CourseListCallback implements ResultCallback {

	final CourseActivity activity;

	CourseListCallback(CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		activity.loadingDialog.dismiss();
		if ("0".equals(result.getRes())) {
			activity.showCourses(JSON.parseArray(result.getInfo(), Course.class));
		} else {
			activity.showMessage(result.getMsg());
		}
	}
}
