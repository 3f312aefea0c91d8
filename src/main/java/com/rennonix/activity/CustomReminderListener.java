/*
 * Handles a reminder choice on the custom class edit screen. It shows the chosen text, resets
 * reminderCalendar to the class date and time typed on screen, moves it earlier by the chosen
 * offset, and records that offset in minutes. Choice indexes 0 to 7 map to 10, 20, 30, 40, 50, 60,
 * 90 and 120 minutes.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.data.ReminderListener;

import java.util.Calendar;

final class CustomReminderListener implements ReminderListener {
	CustomReminderListener(final ClassTableDetailConstomEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReminderSelected(String text, int reminder) {
		activity.reminderText = text;
		activity.reminderView.setText((new StringBuilder("提前")).append(activity.reminderText).append("提醒").toString());
		if (!activity.dateView.getText().toString().equals("") && !activity.timeView.getText().toString().equals("")) {
			String[] date = activity.dateView.getText().toString().split("/");
			String[] time = activity.timeView.getText().toString().split(":");
			// The date is year/month/day and the time is hour:minute, as the select listeners
			// write them. The month is lowered by one because Calendar months start at zero. For
			// example, time "09:05" with choice 0 ends at 08:55.
			activity.reminderCalendar.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]), Integer.parseInt(time[0]), Integer.parseInt(time[1]));
		} else {
			// With date or time blank, no offset is applied and the reminder is left as it was.
			Toast.makeText(activity, "请输入上课时间", Toast.LENGTH_SHORT).show();
			return;
		}
		switch (reminder) {
		case 0:
			activity.reminderCalendar.add(Calendar.MINUTE, -10);
			// updateReminder runs before reminderMinutes is assigned, so if it reads that field it
			// sees the earlier value.
			activity.updateReminder();
			activity.reminderMinutes = 10;
			break;

		case 1:
			activity.reminderCalendar.add(Calendar.MINUTE, -20);
			activity.updateReminder();
			activity.reminderMinutes = 20;
			break;

		case 2:
			activity.reminderCalendar.add(Calendar.MINUTE, -30);
			activity.updateReminder();
			activity.reminderMinutes = 30;
			break;

		case 3:
			activity.reminderCalendar.add(Calendar.MINUTE, -40);
			activity.updateReminder();
			activity.reminderMinutes = 40;
			break;

		case 4:
			activity.reminderCalendar.add(Calendar.MINUTE, -50);
			activity.updateReminder();
			activity.reminderMinutes = 50;
			break;

		case 5:
			// One hour here equals the 60 minutes recorded below. Case 7 likewise subtracts two
			// hours to match 120.
			activity.reminderCalendar.add(Calendar.HOUR, -1);
			activity.updateReminder();
			activity.reminderMinutes = 60;
			break;

		case 6:
			activity.reminderCalendar.add(Calendar.MINUTE, -90);
			activity.updateReminder();
			activity.reminderMinutes = 90;
			break;

		case 7:
			activity.reminderCalendar.add(Calendar.HOUR, -2);
			activity.updateReminder();
			activity.reminderMinutes = 120;
			break;

		// Any other index leaves reminderCalendar at the class time with no offset, and
		// reminderMinutes stays as it was.
		default:
			break;
		}
	}

	final ClassTableDetailConstomEditActivity activity;
}
