/*
 * Treats every click the same way, whatever the view id. After BaseClickListener.onClick, it opens
 * ConcernListActivity and finishes the guidance screen.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.listener.BaseClickListener;

final class GuidanceCourseToColloctClickListener extends
		BaseClickListener {

	final GuidanceCourseToColloctActivity activity;

	GuidanceCourseToColloctClickListener(
			GuidanceCourseToColloctActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent(activity, ConcernListActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
