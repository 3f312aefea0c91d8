/*
 * Passes the time screen's clicks on after BaseClickListener.onClick has run. One view id closes
 * CourseTimeActivity, another hands it to submitTime, and any other id does nothing.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.BaseClickListener;

final class CourseTimeClickListener extends BaseClickListener {

	final CourseTimeActivity activity;

	CourseTimeClickListener(CourseTimeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case 2131099686:
			activity.finish();
			break;

		case 2131100164:
			CourseTimeActivity.submitTime(activity);
			break;
		}
	}

}
