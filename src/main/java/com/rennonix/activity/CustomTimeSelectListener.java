/*
 * Joins the picked entries of the hours and minutes arrays as hour:minute and shows the result.
 * The reminder listener later splits this text on ":" and parses both parts as integers.
 */
package com.rennonix.activity;

import com.rennonix.data.TimeSelectListener;

final class CustomTimeSelectListener implements TimeSelectListener {
	CustomTimeSelectListener(final ClassTableDetailConstomEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onTimeSelected(int hourIndex, int minuteIndex) {
		activity.timeText = (new StringBuilder(String.valueOf(activity.hours[hourIndex]))).append(":").append(activity.minutes[minuteIndex]).toString();
		activity.timeView.setText(activity.timeText);
	}

	final ClassTableDetailConstomEditActivity activity;
}
