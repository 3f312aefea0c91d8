/*
 * Handles the course guidance step. One id only finishes the screen. The other first calls
 * ActivityUtil.skipGuidance and then finishes. Any other id does nothing.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.BaseClickListener;
import com.rennonix.net.ActivityUtil;

final class GuidanceCourseClickListener extends BaseClickListener {

	final GuidanceCourseActivity activity;

	GuidanceCourseClickListener( GuidanceCourseActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case 2131100152:
			activity.finish();
			break;
		case 2131100151:
			ActivityUtil.skipGuidance(activity);
			activity.finish();
			break;
		}
	}

}
