/*
 * Click handler for a course row's share button that copies the course's title and share URL into
 * the fragment's share data and opens the share dialog, whose send button is handled by
 * WantMoneyClickListener.
 */
package com.rennonix.fragment;

import android.view.View;

import com.rennonix.model.Course;

/** 课程行的分享键 (tag 是位置): 把课程放进分享数据并弹出分享框 */
public final class CourseItemListener implements View.OnClickListener {

	final WantMoneyFragemnt fragment;

	CourseItemListener(WantMoneyFragemnt fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The view's tag must be the Integer position in courses, set when the row was bound.
		Course course = fragment.courses.get((Integer) v.getTag());
		fragment.shareData.setTitle(course.getCourseTitle());
		fragment.shareData.setUrl(course.getCourseShareUrl());
		fragment.shareDialog.show();
	}
}
