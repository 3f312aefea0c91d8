/*
 * Sends title-bar clicks on CourseAddText either to submitText, for the right button, or to a
 * plain finish with no result, for any other view it is attached to.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

final class CourseAddTextClickListener extends BaseClickListener {

	final CourseAddText activity;

	CourseAddTextClickListener(CourseAddText activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.title_right_button) {
			activity.submitText();
		} else {
			activity.finish();
		}
	}
}
