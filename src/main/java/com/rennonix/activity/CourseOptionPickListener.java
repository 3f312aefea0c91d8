/*
 * Applies a pick from one of the course's option dialogs. The dialog's type field chooses which
 * course field goes to updateCourse, and the same number is passed as the update type. That lets
 * CourseUpdateCallback refresh the matching text view.
 */
package com.rennonix.activity;

import com.rennonix.listener.OnOptionSelectedListener;
import com.rennonix.model.Campus;
import com.rennonix.view.OptionPickerDialog;

final class CourseOptionPickListener implements
		OnOptionSelectedListener {

	final CourseOneActivity activity;

	CourseOptionPickListener(CourseOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOptionSelected(OptionPickerDialog pickdialog, int optionSelected) {
		// params is cleared for every type, even when the campus branch ends without sending
		// anything.
		activity.params.clear();
		switch (pickdialog.type) {
		case 5:
			activity.params.put("commision", new StringBuilder(String.valueOf(optionSelected)).toString());
			activity.updateCourse(activity.params, 5);
			break;
		case 6:
			// Index 0 means a count of 1, and courseOrigin below is shifted the same way.
			activity.params.put("coursecount", new StringBuilder(String.valueOf(optionSelected+1)).toString());
			activity.updateCourse(activity.params, 6);
			break;
		case 8:
			// With no campuses loaded, the pick is ignored.
			if (activity.campuses == null || activity.campuses.size() == 0) {
				break;
			}
			//如果选中的是最后一项（无）
			if(optionSelected==activity.campuses.size()){
				// The extra last option sends an empty orgschool. With 3 campuses, index 3 sends
				// the empty value, while 0 to 2 send that campus's zone id.
				activity.params.put("orgschool","");
				activity.updateCourse(activity.params, 8);
				break;
			}
			String school = ((Campus)activity.campuses.get(optionSelected)).getSchoolZoneId();
			activity.params.put("orgschool", school);
			activity.updateCourse(activity.params, 8);
			break;
		case 9:
			activity.params.put("courseOrigin", new StringBuilder(String.valueOf(optionSelected+1)).toString());
			activity.updateCourse(activity.params, 9);
			break;
		}
	}

}
