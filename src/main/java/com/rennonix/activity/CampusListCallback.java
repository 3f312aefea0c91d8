/*
 * Handles the campus list reply for CourseOneActivity. Only when res is "0" is the info JSON
 * parsed into Campus objects, stored on the activity and shown. Any other code leaves the previous
 * list and display untouched.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Campus;
import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

final class CampusListCallback implements ResultCallback {

	final CourseOneActivity activity;

	CampusListCallback(CourseOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		if ("0".equals(result.getRes())) {
			activity.campuses = JSON.parseArray(result.getInfo(), Campus.class);
			activity.showCampuses();
		}
	}
}
