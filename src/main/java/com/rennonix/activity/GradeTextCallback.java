/*
 * Writes a selected grade text into gradeText. A null selection leaves the current text unchanged.
 */
package com.rennonix.activity;

import com.rennonix.data.ReminderListener;

final class GradeTextCallback implements ReminderListener {
	final KuoKeOriginateActivity activity;

	GradeTextCallback(KuoKeOriginateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReminderSelected(String text, int position) {
		if (text != null) {
			activity.gradeText.setText(text);
		}
	}

}
