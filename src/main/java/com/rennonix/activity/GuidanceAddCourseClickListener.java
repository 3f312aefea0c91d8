/*
 * Handles the two choices of the add-course guidance step. One id opens CourseActivity and the
 * other calls ActivityUtil.skipGuidance. Both finish the guidance screen afterwards, so it leaves
 * the back stack.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.listener.BaseClickListener;
import com.rennonix.net.ActivityUtil;

final class GuidanceAddCourseClickListener extends BaseClickListener {

	final GuidanceAddCourseActivity activity;

	GuidanceAddCourseClickListener(
			GuidanceAddCourseActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case 2131100145:
			Intent intent = new Intent(activity, CourseActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 2131100146:
			ActivityUtil.skipGuidance(activity);
			activity.finish();
			break;
		}
	}

}
