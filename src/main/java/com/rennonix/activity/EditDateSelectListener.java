/*
 * Builds year/month/day from the years, months and days arrays at the picked indexes and shows it.
 * The reminder listener and EditHandler both split this text on "/" and parse the parts as
 * integers.
 */
package com.rennonix.activity;

import com.rennonix.listener.DateSelectListener;

final class EditDateSelectListener implements DateSelectListener {
	EditDateSelectListener(final ClassTableDetailEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onDateSelected(int yearIndex, int monthIndex, int dayIndex) {
		activity.dateText = (new StringBuilder(String.valueOf(activity.years[yearIndex]))).append("/").append(activity.months[monthIndex]).append("/")
				.append(activity.days[dayIndex]).toString();
		activity.dateView.setText(activity.dateText);
	}

	final ClassTableDetailEditActivity activity;
}
