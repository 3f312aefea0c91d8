/*
 * Posts a status-bar notification showing the given text. Tapping it opens TheHomePageActivity and
 * clears it. It always uses id 1011, so a new call replaces a notification that is still showing
 * instead of adding a second one.
 */
package com.rennonix.net;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.rennonix.activity.TheHomePageActivity;

public final class NotificationUtil {
	public static void showNotification(Context context, String text) {

		// 获取系统消息管理器
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// 创建通知
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		// 设置图标
		builder.setSmallIcon(2130837794);

		// 获取当关闭状态栏
		builder.setAutoCancel(true);
		// 标题
		builder.setContentTitle("微校");
		// 通知信息
		builder.setContentText(text);

		// 设置提示的消息
		builder.setTicker("您有新消息");
		// 设置通知信息
		Intent intent = new Intent(context, TheHomePageActivity.class);
		// FLAG_ONE_SHOT lets this PendingIntent be sent only once; the request code matches the
		// notification id.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				context, 1011, intent, PendingIntent.FLAG_ONE_SHOT);
		builder.setContentIntent(pendingIntent);

		// 设置声音、灯光
		builder.setDefaults(Notification.DEFAULT_ALL);
		// 获取通知
		Notification notification = builder.getNotification();
		// 显示通知
		manager.notify(1011, notification);
	}
}
