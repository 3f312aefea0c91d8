/*
 * Does for the notice variant of the class edit screen what EditHandler does for the plain one,
 * reading the same kinds of fields from ClassTableDetailEditActivityForNotice. Unlike EditHandler,
 * it puts no image list in the result and has no source check, so every accepted submit returns
 * the filled Intent. Codes 18 and 19 only show toasts.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Calendar;

final class NoticeEditHandler extends Handler {
	NoticeEditHandler(final ClassTableDetailEditActivityForNotice activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// 17 means submit succeeded. Alarms and reminder state are saved, then the screen closes
		// with an OK result carrying the edited fields.
		if (message.what == 17) {
			Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
			if (activity.reminderSwitch.isChecked()) {
				if (!activity.repeatSwitch.isChecked()) {
					// With reminderState 0 the alarm is set one hour before the typed class time.
					// When the date or time is blank, the calendar keeps the current moment, so
					// the alarm lands one hour before now.
					if (activity.reminderState == 0) {
						Calendar calendar = Calendar.getInstance();
						if (!activity.dateView.getText().toString().equals("") && !activity.timeView.getText().toString().equals("")) {
							String[] date = activity.dateView.getText().toString().split("/");
							String[] time = activity.timeView.getText().toString().split(":");
							calendar.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]),
									Integer.parseInt(time[0]), Integer.parseInt(time[1]));
						}
						calendar.add(Calendar.HOUR, -1);
						activity.setAlarm(calendar);
						ClassTableDetailEditActivityForNotice.saveReminder(activity.classId, (new StringBuilder(String.valueOf(activity.reminderMinutes))).toString(),
								activity);
					} else {
						// Any other reminderState uses reminderCalendar as it stands, and stores
						// the state "yes" along with the reminder minutes.
						activity.setAlarm(activity.reminderCalendar);
						ClassTableDetailEditActivityForNotice.saveReminder(activity.classId, (new StringBuilder(String.valueOf(activity.reminderMinutes))).toString(),
								activity);
						ClassTableDetailEditActivityForNotice.saveReminderState("yes", activity.classId, (new StringBuilder(String.valueOf(activity.reminderMinutes)))
								.toString(), activity);
					}
				} else {
					// With repeat on, setRepeatAlarm sets the alarm, and only the minutes are
					// saved, with no state.
					activity.setRepeatAlarm();
					ClassTableDetailEditActivityForNotice.saveReminder(activity.classId, (new StringBuilder(String.valueOf(activity.reminderMinutes))).toString(),
							activity);
				}
			} else {
				// With reminders off, the state "no" is saved and no alarm is set.
				ClassTableDetailEditActivityForNotice.saveReminderState("no", activity.classId, (new StringBuilder(String.valueOf(activity.reminderMinutes)))
						.toString(), activity);
			}
			Intent intent = new Intent();
			intent.putExtra("time", (new StringBuilder(String.valueOf(activity.dateView.getText().toString()))).append(" ")
					.append(activity.timeView.getText().toString()).toString());
			if (activity.classType != 2) {
				intent.putExtra("stuname", activity.stuNameView.getText().toString());
			}
			// Takes the text before 小 in the duration label, so "1.5 小时" gives "1.5". The key
			// keeps the spelling druation.
			intent.putExtra("druation", activity.durationView.getText().toString().split("小")[0].trim());
			intent.putExtra("knowledge", activity.knowledgeView.getText().toString());
			intent.putExtra("note", activity.noteView.getText().toString());
			// classTable is changed in place, not passed in the Intent, and only when it exists
			// and both the date and time are non-empty.
			if (activity.classTable != null && !activity.dateView.getText().toString().equals("") && !activity.timeView.getText().toString().equals("")) {
				activity.classTable.setTimestring((new StringBuilder(String.valueOf(activity.dateView.getText().toString()))).append(" ")
						.append(activity.timeView.getText().toString()).toString());
				activity.classTable.setClassTableStuName(activity.stuNameView.getText().toString());
			}
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		if (message.what == 18) {
			Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
		}
		if (message.what == 19) {
			Toast.makeText(activity, "添加图片成功", Toast.LENGTH_SHORT).show();
		}
	}

	final ClassTableDetailEditActivityForNotice activity;
}
