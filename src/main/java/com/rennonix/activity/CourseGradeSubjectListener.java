/*
 * Turns a grade and subject pick into a course update. Only genre 4 is handled, and it is sent to
 * updateCourse with update type 4.
 */
package com.rennonix.activity;

import com.rennonix.listener.OnGradeSubjectSetListener;

final class CourseGradeSubjectListener implements
		OnGradeSubjectSetListener {

	final CourseOneActivity activity;

	CourseGradeSubjectListener(CourseOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPicked(int genre, int grade, int subject) {
		switch (genre) {
		case 4:
			activity.params.clear();
			// Picker indices start at 0 but the sent values start at 1, so grade index 0 is sent
			// as "1" and subject index 2 as "3".
			activity.params.put("grade", new StringBuilder(String
					.valueOf(grade + 1)).toString());
			activity.params.put("subject", new StringBuilder(
					String.valueOf(subject + 1)).toString());
			activity.updateCourse(activity.params, 4);
			break;
		}
	}

}
