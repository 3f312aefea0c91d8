/*
 * Shows the selected type text. An empty selection falls back to the first entry of typeNames, and
 * null is passed to setText unchanged.
 */
package com.rennonix.activity;

import com.rennonix.data.ReminderListener;

final class TypeTextCallback implements ReminderListener {

	final KuoKeOriginateActivity activity;

	TypeTextCallback(KuoKeOriginateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReminderSelected(String text, int position) {
		if (text != null && text.equals("")) {
			activity.typeText.setText(activity.typeNames[0]);
		} else {
			activity.typeText.setText(text);
		}
	}
}
