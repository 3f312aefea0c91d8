/*
 * Stores the picked duration text and shows it with a 小时 suffix. EditHandler later cuts that label
 * at 小 to get the bare value, so "2" is shown as "2 小时" and sent back as "2".
 */
package com.rennonix.activity;

import com.rennonix.data.ReminderListener;

final class DurationListener implements ReminderListener {
	DurationListener(final ClassTableDetailEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReminderSelected(String text, int position) {
		activity.durationText = text;
		activity.durationView.setText((new StringBuilder(String.valueOf(activity.durationText))).append(" 小时").toString());
	}

	final ClassTableDetailEditActivity activity;
}
