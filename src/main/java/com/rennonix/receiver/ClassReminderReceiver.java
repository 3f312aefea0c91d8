/*
 * When the reminder broadcast arrives, posts a notification on the "class" channel; tapping it
 * opens the edit screen with the same ClassTable extra. The text shows the entry's time string and
 * student name. A missing entry still posts a notification with empty text.
 */
package com.rennonix.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennonix.activity.ClassTableDetailEditActivityForNotice;
import com.rennonix.model.ClassTable;

/**
 * 上课提醒闹钟到时: 发一条通知, 点开即编辑该课表条目.
 */
public class ClassReminderReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ClassTable entry = (ClassTable) intent.getSerializableExtra("classTable");
		Intent open = new Intent(context, ClassTableDetailEditActivityForNotice.class);
		open.putExtra("classTable", entry);
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel that already exists changes nothing, so doing it on every alarm is
		// harmless.
		manager.createNotificationChannel(new NotificationChannel("class", "上课提醒", NotificationManager.IMPORTANCE_DEFAULT));
		String text = entry == null ? "" : entry.getTimestring() + " " + (entry.getClassTableStuName() == null ? "" : entry.getClassTableStuName());
		Notification notification = new Notification.Builder(context, "class").setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setContentTitle("上课提醒").setContentText(text).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.build();
		// The notification id is the hash of the time string, so a reminder with the same time
		// string replaces the earlier one. A missing entry uses id 0.
		manager.notify(entry == null ? 0 : entry.getTimestring().hashCode(), notification);
	}
}
