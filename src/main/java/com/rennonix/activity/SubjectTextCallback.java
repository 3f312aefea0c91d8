/*
 * Writes a selected subject text into subjectText. A null selection leaves the current text
 * unchanged.
 */
package com.rennonix.activity;

import com.rennonix.data.ReminderListener;

final class SubjectTextCallback implements ReminderListener {

	final KuoKeOriginateActivity activity;

	SubjectTextCallback(KuoKeOriginateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReminderSelected(String text, int position) {
		if (text != null) {
			activity.subjectText.setText(text);
		}
	}

}
