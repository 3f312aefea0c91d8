/*
 * Robolectric tests for the class table screen, its edit and custom-entry screens, the notice edit
 * screen and the reminder alarms. Helpers seed entries into the server's `classTables` array and
 * open activities. They drive wheel pickers and list dialogs through the latest dialog shown. Each
 * test then checks the stored server row, the result intent, the table rows or the alarms that
 * `AlarmManager` holds. Edit screens are started with the intent the table itself fired, or with a
 * hand-built `ClassTable` extra, so results can be fed back into the table through
 * `receiveResult`.
 */
package com.rennonix.course;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rennonix.ApiStandIn;
import com.rennonix.R;
import com.rennonix.activity.ClassTableActivity;
import com.rennonix.activity.ClassTableDetailConstomEditActivity;
import com.rennonix.activity.ClassTableDetailEditActivity;
import com.rennonix.activity.ClassTableDetailEditActivityForNotice;
import com.rennonix.model.ClassTable;
import com.rennonix.receiver.ClassReminderReceiver;
import com.rennonix.view.WheelPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class table, its edit, custom entry and notice edit, and the reminder rules. */
@RunWith(RobolectricTestRunner.class)
public class ClassTableTest extends CourseTestBase {

	/**
	 * One week in milliseconds (7 × 86,400,000 = 604,800,000), the interval expected on each
	 * repeating alarm.
	 */
	private static final long WEEK = 7L * 24 * 60 * 60 * 1000;

	/** This week's day (0 = Monday) as the table shows it, "yyyy/MM/dd". */
	private static String day(int offset) {
		// The week is made to start on Monday before the day is set, so on a Sunday
		// `set(DAY_OF_WEEK, MONDAY)` resolves to six days earlier, not the next day; offset 2 then
		// lands on this week's Wednesday.
		Calendar monday = Calendar.getInstance();
		monday.setFirstDayOfWeek(Calendar.MONDAY);
		monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		monday.add(Calendar.DAY_OF_MONTH, offset);
		// `Locale.CHINA` fixes the digits and separators, so the string matches what the table and
		// edit screens print, such as the "yyyy/MM/dd HH:mm" time strings.
		return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(monday.getTime());
	}

	/** Minutes since the epoch (alarms keep the seconds of the moment they were made). */
	private static long at(String date, String time) throws Exception {
		// Integer division drops the seconds: a trigger at 10:00:37 and the parsed 10:00 give the
		// same minute count, as long as the alarm side is divided by 60000 the same way.
		return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA).parse(date + " " + time).getTime() / 60000;
	}

	/**
	 * Appends one entry for user "501" with a fixed duration "2" and class type 1. The `true` flag
	 * keeps key order in the fastjson object.
	 */
	private void store(String id, String time, String student) {
		JSONObject entry = new JSONObject(true);
		entry.put("classTableId", id);
		entry.put("userid", "501");
		entry.put("timestring", time);
		entry.put("classTableStuName", student);
		entry.put("duration", "2");
		entry.put("classType", 1);
		// Locks on `server` so the append cannot interleave with other code holding the same lock
		// on that object.
		synchronized (server) {
			server.data().getJSONArray("classTables").add(entry);
		}
	}

	/**
	 * Returns only once the list exists and its adapter holds exactly `rows` entries, so later row
	 * reads see the loaded data; a count that never matches keeps the wait from succeeding.
	 */
	private ClassTableActivity openTable(final int rows) throws Exception {
		final ClassTableActivity table = Robolectric.buildActivity(ClassTableActivity.class).setup().get();
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				ListView list = (ListView) table.findViewById(R.id.class_table_list);
				return list != null && list.getAdapter().getCount() == rows;
			}
		});
		return table;
	}

	private static String rowText(ClassTableActivity table, int position, int id) {
		ListView list = (ListView) table.findViewById(R.id.class_table_list);
		// Builds the row with a null convert view, so the text is what the adapter renders now,
		// not a recycled view's.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static void click(android.app.Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Precondition: the latest dialog is a `WheelPickerDialog` with at least as many pickers as
	 * values. Values go to pickers in index order, then `button1`, the positive button, confirms.
	 */
	private static void pick(int... values) {
		WheelPickerDialog wheel = (WheelPickerDialog) ShadowDialog.getLatestDialog();
		for (int i = 0; i < values.length; i++) {
			wheel.pickers[i].setValue(values[i]);
		}
		wheel.findViewById(android.R.id.button1).performClick();
	}

	/**
	 * Clicks the field that opens a list dialog, then picks item `item` by index in the latest
	 * alert dialog.
	 */
	private static void choose(android.app.Activity activity, int id, int item) {
		click(activity, id);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(alert).clickOnItem(item);
	}

	private static TextView text(android.app.Activity activity, int id) {
		return (TextView) activity.findViewById(id);
	}

	private static ShadowAlarmManager alarms(Context context) {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void tableShowsThisWeeksEntriesByDayAndTime() throws Exception {
		// Three entries are stored but the 2001 one falls outside this week, so the table is
		// expected to show two rows.
		store("411", day(2) + " 09:00", "李雷");
		store("412", day(0) + " 18:30", "韩梅梅");
		store("413", "2001/01/01 09:00", "往年");
		ClassTableActivity table = openTable(2);
		// Monday's entry was stored second yet comes first, so rows follow day order, not
		// insertion order. "周一" is Monday and "周三" is Wednesday.
		assertEquals("周一", rowText(table, 0, R.id.class_item_day));
		assertEquals(day(0) + " 18:30", rowText(table, 0, R.id.class_item_time));
		assertEquals("周三", rowText(table, 1, R.id.class_item_day));
		// The name cell joins the student name with the stored duration "2" and the hours label.
		assertEquals("李雷 2 小时", rowText(table, 1, R.id.class_item_name));
		assertEquals(View.GONE, table.findViewById(R.id.class_table_empty).getVisibility());
	}

	@Test
	public void emptyWeekSaysSo() throws Exception {
		final ClassTableActivity table = Robolectric.buildActivity(ClassTableActivity.class).setup().get();
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				// With no entries the empty view turns visible; waiting on that instead of a row
				// count covers a list with zero rows.
				return table.findViewById(R.id.class_table_empty).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("暂无课程", text(table, R.id.class_table_empty).getText().toString());
	}

	@Test
	public void editEntryWithReminderAndImagesBackToTheTable() throws Exception {
		store("421", day(3) + " 09:00", "李雷");
		// Pre-stores one image so the edit screen starts with one image child.
		row("classTables", "classTableId", "421").put("images", com.alibaba.fastjson.JSON.parseArray("[\"board2.png\"]"));
		ClassTableActivity table = openTable(1);
		ListView list = (ListView) table.findViewById(R.id.class_table_list);
		// Clicking the row starts the edit screen for a result; the same request intent is reused
		// when the result comes back.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ShadowActivity.IntentForResult request = shadowOf(table).getNextStartedActivityForResult();
		assertEquals(ClassTableDetailEditActivity.class.getName(), request.intent.getComponent().getClassName());
		final ClassTableDetailEditActivity edit = Robolectric.buildActivity(ClassTableDetailEditActivity.class, request.intent).setup().get();
		assertEquals(day(3), text(edit, R.id.class_date_text).getText().toString());
		android.widget.LinearLayout images = (android.widget.LinearLayout) edit.findViewById(R.id.class_image_layout);
		assertEquals("board2.png ×", ((TextView) images.getChildAt(0)).getText().toString());

		click(edit, R.id.class_time_text);
		// Hour 10, minute 30 on the time wheel.
		pick(10, 30);
		assertEquals("10:30", text(edit, R.id.class_time_text).getText().toString());
		// Duration item 2 shows 1.5 hours; the notice test shows item 1 stores "1".
		choose(edit, R.id.class_duration_text, 2);
		assertEquals("1.5 小时", text(edit, R.id.class_duration_text).getText().toString());
		((CompoundButton) edit.findViewById(R.id.class_reminder_switch)).setChecked(true);
		// Item 2 is the 30-minute lead, matching index 2 of the lead list in the reminder test.
		choose(edit, R.id.class_reminder_text, 2);
		assertEquals("提前30分钟提醒", text(edit, R.id.class_reminder_text).getText().toString());

		// two images picked and uploaded, the first of them removed again; the earlier one is kept
		for (String name : new String[] { "a.png", "b.png" }) {
			File image = new File(app.getCacheDir(), name);
			FileOutputStream out = new FileOutputStream(image);
			out.write(new byte[] { 1, 2, 3 });
			out.close();
			click(edit, R.id.class_add_image);
			Intent pickIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
			shadowOf(edit).receiveResult(pickIntent, -1, new Intent().setData(Uri.fromFile(image)));
			untilToast("添加图片成功");
			org.robolectric.shadows.ShadowToast.reset();
		}
		// Three children: `board2.png`, `a.png` and `b.png`; clicking child 1 removes `a.png`.
		assertEquals(3, images.getChildCount());
		images.getChildAt(1).performClick();
		assertEquals(2, images.getChildCount());

		click(edit, R.id.title_right_button);
		untilFinished(edit);
		untilToast("提交成功");
		JSONObject stored = row("classTables", "classTableId", "421");
		assertEquals(day(3) + " 10:30", stored.getString("timestring"));
		assertEquals("1.5", stored.getString("duration"));
		assertEquals(java.util.Arrays.asList("board2.png", "b.png"), stored.getJSONArray("images"));
		List<ShadowAlarmManager.ScheduledAlarm> set = alarms(edit).getScheduledAlarms();
		assertEquals(1, set.size());
		// Class at 10:30 minus the 30-minute lead gives one alarm at 10:00.
		assertEquals(at(day(3), "10:00"), set.get(0).getTriggerAtMs() / 60000);

		Intent result = shadowOf(edit).getResultIntent();
		assertEquals(day(3) + " 10:30", result.getStringExtra("time"));
		// The result extras use the key "druation" as spelled; the notice test reads the same key.
		assertEquals("1.5", result.getStringExtra("druation"));
		// Handing the result to the table updates the row's time, shown by the row text right
		// after.
		shadowOf(table).receiveResult(request.intent, -1, result);
		assertEquals(day(3) + " 10:30", rowText(table, 0, R.id.class_item_time));

		// a second edit of the same entry starts from the images that were stored
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ClassTableDetailEditActivity again = Robolectric.buildActivity(ClassTableDetailEditActivity.class,
				shadowOf(table).getNextStartedActivityForResult().intent).setup().get();
		images = (android.widget.LinearLayout) again.findViewById(R.id.class_image_layout);
		assertEquals(2, images.getChildCount());
		assertEquals("b.png ×", ((TextView) images.getChildAt(1)).getText().toString());
		text(again, R.id.class_note_text).setText("复习");
		click(again, R.id.title_right_button);
		untilFinished(again);
		assertEquals(java.util.Arrays.asList("board2.png", "b.png"), row("classTables", "classTableId", "421").getJSONArray("images"));
	}

	@Test
	public void addCustomEntryWithReminder() throws Exception {
		ClassTableActivity table = Robolectric.buildActivity(ClassTableActivity.class).setup().get();
		click(table, R.id.title_right_button);
		ShadowActivity.IntentForResult request = shadowOf(table).getNextStartedActivityForResult();
		ClassTableDetailConstomEditActivity add = Robolectric.buildActivity(ClassTableDetailConstomEditActivity.class, request.intent)
				.setup().get();
		// Choosing a reminder before any time is set only raises the "enter class time" toast.
		choose(add, R.id.class_reminder_text, 0);
		untilToast("请输入上课时间");

		String[] date = day(4).split("/");
		click(add, R.id.class_date_text);
		// The year wheel takes the offset from the current year, and month and day are zero-based;
		// for example a date of month 3, day 15 in the current year picks 0, 2, 14.
		pick(Integer.parseInt(date[0]) - Calendar.getInstance().get(Calendar.YEAR), Integer.parseInt(date[1]) - 1,
				Integer.parseInt(date[2]) - 1);
		click(add, R.id.class_time_text);
		pick(18, 0);
		((CompoundButton) add.findViewById(R.id.class_reminder_switch)).setChecked(true);
		// Item 7 is the 2-hour lead, so the 18:00 class gives a 16:00 alarm.
		choose(add, R.id.class_reminder_text, 7);
		assertEquals("提前2小时提醒", text(add, R.id.class_reminder_text).getText().toString());
		((CompoundButton) add.findViewById(R.id.class_start_time_switch)).setChecked(true);
		// The start switch shows the chosen date followed by "起" ("from").
		assertEquals(day(4) + "起", text(add, R.id.class_start_date_text).getText().toString());

		click(add, R.id.title_right_button);
		untilFinished(add);
		untilToast("提交成功");
		assertEquals(at(day(4), "16:00"), alarms(add).getNextScheduledAlarm().getTriggerAtMs() / 60000);
		// A null result intent with `RESULT_OK` still leads the table to show the new entry, which
		// the wait below checks.
		shadowOf(table).receiveResult(request.intent, -1, null);
		final ListView list = (ListView) table.findViewById(R.id.class_table_list);
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return list.getAdapter().getCount() == 1;
			}
		});
		assertEquals(day(4) + " 18:00", rowText(table, 0, R.id.class_item_time));
	}

	@Test
	public void editFromTheReminderNotice() throws Exception {
		store("431", day(1) + " 08:00", "王小明");
		ClassTable entry = new ClassTable();
		entry.setClassTableId("431");
		entry.setTimestring(day(1) + " 08:00");
		entry.setClassTableStuName("王小明");
		// Calls the receiver directly with the entry extra; it posts a notification whose content
		// intent opens the notice edit screen.
		new ClassReminderReceiver().onReceive(app, new Intent().putExtra("classTable", entry));
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notice = shadowOf(manager).getAllNotifications().get(0);
		Intent open = shadowOf(notice.contentIntent).getSavedIntent();
		ClassTableDetailEditActivityForNotice edit = Robolectric.buildActivity(ClassTableDetailEditActivityForNotice.class, open)
				.setup().get();
		assertEquals("王小明", text(edit, R.id.class_stuname_text).getText().toString());
		choose(edit, R.id.class_duration_text, 1);
		click(edit, R.id.title_right_button);
		untilFinished(edit);
		// -1 is `RESULT_OK`; the result carries the new duration and the student name.
		assertEquals(-1, shadowOf(edit).getResultCode());
		assertEquals("1", shadowOf(edit).getResultIntent().getStringExtra("druation"));
		assertEquals("王小明", shadowOf(edit).getResultIntent().getStringExtra("stuname"));
		assertEquals("1", row("classTables", "classTableId", "431").getString("duration"));
	}

	@Test
	public void reminderLeadsMoveTheAlarmBackFromTheClassTime() throws Exception {
		// Lead index i in the list matches dialog item i, ids "440" to "447".
		int[] leads = { 10, 20, 30, 40, 50, 60, 90, 120 };
		for (int i = 0; i < leads.length; i++) {
			store("44" + i, day(5) + " 20:00", "");
			ClassTable entry = new ClassTable();
			entry.setClassTableId("44" + i);
			entry.setTimestring(day(5) + " 20:00");
			ClassTableDetailEditActivity edit = Robolectric.buildActivity(ClassTableDetailEditActivity.class,
					new Intent(app, ClassTableDetailEditActivity.class).putExtra("classTable", entry)).setup().get();
			((CompoundButton) edit.findViewById(R.id.class_reminder_switch)).setChecked(true);
			choose(edit, R.id.class_reminder_text, i);
			click(edit, R.id.title_right_button);
			untilFinished(edit);
			long expected = at(day(5), "20:00") - leads[i];
			boolean found = false;
			for (ShadowAlarmManager.ScheduledAlarm alarm : alarms(edit).getScheduledAlarms()) {
				// Alarms pile up across passes, so the check only needs any alarm at the expected
				// minute.
				found |= alarm.getTriggerAtMs() / 60000 == expected;
			}
			assertTrue("lead " + leads[i], found);
			// The "reminder" preferences keep the chosen lead in minutes under the entry id.
			assertEquals(String.valueOf(leads[i]), app.getSharedPreferences("reminder", Context.MODE_PRIVATE).getString("44" + i, ""));
		}
		// without a chosen lead the alarm goes an hour before the class, and no state is kept
		store("450", day(6) + " 20:00", "");
		ClassTable entry = new ClassTable();
		entry.setClassTableId("450");
		entry.setTimestring(day(6) + " 20:00");
		ClassTableDetailEditActivity edit = Robolectric.buildActivity(ClassTableDetailEditActivity.class,
				new Intent(app, ClassTableDetailEditActivity.class).putExtra("classTable", entry)).setup().get();
		((CompoundButton) edit.findViewById(R.id.class_reminder_switch)).setChecked(true);
		click(edit, R.id.title_right_button);
		untilFinished(edit);
		boolean found = false;
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms(edit).getScheduledAlarms()) {
			found |= alarm.getTriggerAtMs() / 60000 == at(day(6), "19:00");
		}
		assertTrue(found);
		assertEquals("", app.getSharedPreferences("reminder", Context.MODE_PRIVATE).getString("450_state", ""));
	}

	@Test
	public void repeatSetsWeeklyAlarmsOnTheTickedDaysAndSwitchingOffClearsThem() throws Exception {
		store("461", day(0) + " 19:00", "");
		ClassTable entry = new ClassTable();
		entry.setClassTableId("461");
		entry.setTimestring(day(0) + " 19:00");
		ClassTableDetailEditActivity edit = Robolectric.buildActivity(ClassTableDetailEditActivity.class,
				new Intent(app, ClassTableDetailEditActivity.class).putExtra("classTable", entry)).setup().get();
		CompoundButton repeat = (CompoundButton) edit.findViewById(R.id.class_repeat_switch);
		ListView days = (ListView) edit.findViewById(R.id.class_repeat_list);
		repeat.setChecked(true);
		assertEquals(View.VISIBLE, edit.findViewById(R.id.class_repeat_layout).getVisibility());
		View monday = days.getAdapter().getView(0, null, days);
		// Ticks Monday; switching repeat off hides the day list and clears the tick, so a freshly
		// built Monday row has no drawable.
		days.performItemClick(monday, 0, 0);
		assertTrue(((android.widget.ImageView) monday.findViewById(R.id.time_select_img)).getDrawable() != null);
		repeat.setChecked(false);
		assertEquals(View.GONE, edit.findViewById(R.id.class_repeat_layout).getVisibility());
		assertEquals(null, ((android.widget.ImageView) days.getAdapter().getView(0, null, days).findViewById(R.id.time_select_img))
				.getDrawable());

		repeat.setChecked(true);
		// Ticks positions 2 and 4, Wednesday and Friday, with position 0 as Monday.
		days.performItemClick(days.getAdapter().getView(2, null, days), 2, 2);
		days.performItemClick(days.getAdapter().getView(4, null, days), 4, 4);
		((CompoundButton) edit.findViewById(R.id.class_reminder_switch)).setChecked(true);
		choose(edit, R.id.class_reminder_text, 2);
		click(edit, R.id.title_right_button);
		untilFinished(edit);
		List<ShadowAlarmManager.ScheduledAlarm> set = alarms(edit).getScheduledAlarms();
		// One weekly alarm per ticked day. Monday was cleared, so there are two alarms, each at
		// 18:30 (19:00 less 30 minutes) on Wednesday or Friday.
		assertEquals(2, set.size());
		for (ShadowAlarmManager.ScheduledAlarm alarm : set) {
			assertEquals(WEEK, alarm.getIntervalMs());
			Calendar when = Calendar.getInstance();
			when.setTimeInMillis(alarm.getTriggerAtMs());
			assertEquals(18, when.get(Calendar.HOUR_OF_DAY));
			assertEquals(30, when.get(Calendar.MINUTE));
			int weekday = when.get(Calendar.DAY_OF_WEEK);
			assertTrue(weekday == Calendar.WEDNESDAY || weekday == Calendar.FRIDAY);
		}
	}

	@Test
	public void aCustomEntryThatCannotBeSentSaysSo() throws Exception {
		// Started without an intent; the server is stopped before submitting.
		ClassTableDetailConstomEditActivity add = Robolectric.buildActivity(ClassTableDetailConstomEditActivity.class).setup().get();
		server.stop();
		click(add, R.id.title_right_button);
		untilToast("上传失败");
		// A failed upload shows the failure toast and leaves the screen open for another try.
		assertTrue(!add.isFinishing());
	}
}
