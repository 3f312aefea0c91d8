/*
 * Forwards message-based actions from the course list adapter to CourseActivity.openCourse.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

/** CourseExpandableAdapter 的动作(空项, 单次费用按钮): arg1 为组号减一 */
final class CourseListHandler extends Handler {

	final CourseActivity activity;

	CourseListHandler(CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Example: arg1 -1 opens position 0, and arg1 2 opens position 3.
		activity.openCourse(msg.arg1 + 1);
	}
}
