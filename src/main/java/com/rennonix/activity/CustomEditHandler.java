/*
 * Handles the result of submitting a custom class-table edit. On success it sets up reminders, if
 * they are turned on, and closes the screen; on failure it only shows a toast.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CustomEditHandler extends Handler {

	final ClassTableDetailConstomEditActivity activity;

	CustomEditHandler(ClassTableDetailConstomEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// The progress dialog closes for every message, including codes other than 17 and 18.
		activity.progressDialog.dismiss();
		if (message.what == 17) {
			Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
			// Reminders need at least one class-table entry and the reminder switch on; only the
			// first entry is used.
			if (activity.classTable.size() > 0 && activity.reminderSwitch.isChecked()) {
				// A repeating schedule takes priority; a one-off alarm is set only when
				// reminderState is 1.
				if (activity.repeatSwitch.isChecked()) {
					ClassTableDetailEditActivity.scheduleRepeat(activity, activity.classTable.get(0), activity.weeks,
							activity.dateView.getText().toString(), activity.timeView.getText().toString(), activity.reminderMinutes);
				} else if (activity.reminderState == 1) {
					ClassTableDetailEditActivity.scheduleAlarm(activity, activity.classTable.get(0), activity.reminderCalendar, 0);
				}
				// The reminder state is saved as "yes" with the minutes whenever reminders are on,
				// even if neither kind of alarm was scheduled.
				ClassTableDetailEditActivity.saveReminderState("yes", activity.classTable.get(0).getClassTableId(),
						String.valueOf(activity.reminderMinutes), activity);
			}
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
		// On failure the screen stays open, so the user can try again.
		if (message.what == 18) {
			Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
		}
	}
}
