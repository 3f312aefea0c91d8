/*
 * Shows the selected sex text. An empty selection falls back to the first entry of sexNames, and
 * null is passed to setText unchanged.
 */
package com.rennonix.activity;

import com.rennonix.data.ReminderListener;

final class SexTextCallback implements ReminderListener {
	final KuoKeOriginateActivity activity;

	SexTextCallback(KuoKeOriginateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReminderSelected(String text, int position) {
		if (text != null && text.equals("")) {
			activity.sexText.setText(activity.sexNames[0]);
		} else {
			activity.sexText.setText(text);
		}
	}

}
