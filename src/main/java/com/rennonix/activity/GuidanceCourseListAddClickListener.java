/*
 * Handles the course-list guidance step. One id finishes with RESULT_OK, letting the caller
 * continue the guidance. The other calls ActivityUtil.skipGuidance and finishes without a result.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.rennonix.listener.BaseClickListener;
import com.rennonix.net.ActivityUtil;

final class GuidanceCourseListAddClickListener extends
		BaseClickListener {

	final GuidanceCourseListAddActivity activity;

	GuidanceCourseListAddClickListener(
			GuidanceCourseListAddActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case 2131100153:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case 2131100154:
			ActivityUtil.skipGuidance(activity);
			activity.finish();
			break;
		}
	}

}
