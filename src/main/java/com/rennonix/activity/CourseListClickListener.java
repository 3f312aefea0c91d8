/*
 * Handles clicks on the course list screen: the right title button and child rows both open the
 * course editor through openCourse, and any other attached view closes the screen.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

final class CourseListClickListener extends BaseClickListener implements ExpandableListView.OnChildClickListener {

	final CourseActivity activity;

	CourseListClickListener(CourseActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.title_right_button) {
			// Passes -1, while a child click passes its group position of 0 or more.
			activity.openCourse(-1);
		} else {
			activity.finish();
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		activity.openCourse(groupPosition);
		// Returning true marks the click as handled, so the list skips its default child-click
		// handling.
		return true;
	}
}
