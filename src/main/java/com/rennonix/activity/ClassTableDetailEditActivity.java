/*
 * Edits one class table entry. It fills date, time, duration, student, knowledge point, note and
 * images from an optional ClassTable extra, and lets the user change them through wheel pickers,
 * choice dialogs and a text screen before posting the fields to TU005. initData reads the
 * classTable and user that loadData stores, so loadData has to run first. The weekday list, the
 * image list and the date and time views are shared state read both by editParams and by the alarm
 * helpers. Alarms go to ClassReminderReceiver, and reminder choices are kept in the "reminder"
 * preferences file keyed by class id.
 */
package com.rennonix.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rennonix.R;
import com.rennonix.adapter.TimeWeekAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.listener.TimeWeekClickListener;
import com.rennonix.model.ClassTable;
import com.rennonix.model.ImageFiles;
import com.rennonix.model.TimeWeek;
import com.rennonix.model.User;
import com.rennonix.net.PostStringRequest;
import com.rennonix.receiver.ClassReminderReceiver;
import com.rennonix.view.SingleChoiceDialog;
import com.rennonix.view.WheelPickerDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课表条目编辑: 日期时间滚轮, 时长, 提前提醒(闹钟), 重复, 起始日期, 图片; 提交(TU005)后把结果交回课表.
 */
public class ClassTableDetailEditActivity extends BaseActivity {

	/**
	 * Base address for task ids: each request appends a task code such as TU005, TN005 or TN015
	 * and goes through PostStringRequest.toApiBase or HttpRequest.
	 */
	static final String CLASS_URL = "http://h5.school.example/index.php/App/RequestInterface/send/taskid/";
	static final String[] LEADS = { "10分钟", "20分钟", "30分钟", "40分钟", "50分钟", "1小时", "1.5小时", "2小时" };
	/**
	 * Hour values offered by the duration dialog; initData shows a stored duration with the same
	 * hours suffix.
	 */
	static final String[] DURATIONS = { "0.5", "1", "1.5", "2", "2.5", "3" };
	/**
	 * One week in milliseconds, 7 × 24 × 60 × 60 × 1000 = 604,800,000, used as the repeat interval
	 * for weekday alarms; the 7L makes the product a long.
	 */
	static final long WEEK = 7L * 24 * 60 * 60 * 1000;

	String dateText, timeText, durationText, reminderText;
	String[] years, months, days, hours, minutes;
	TextView dateView, timeView, durationView, reminderView, startDateView, stuNameView, knowledgeView, noteView;
	View repeatLayout, startTimeLayout;
	CompoundButton reminderSwitch, repeatSwitch, startTimeSwitch;
	Calendar reminderCalendar = Calendar.getInstance();
	/**
	 * reminderMinutes is the lead passed to scheduleRepeat, where 0 means the 60-minute default.
	 * reminderState becomes 1 once updateReminder runs, and classType is copied from the entry or
	 * set by a subclass.
	 */
	int reminderMinutes, reminderState, classType;
	String classId, source;
	ClassTable classTable;
	Handler handler;
	ProgressDialog progressDialog;
	/**
	 * Each ImageFiles takes its index from imageCount, which only ever increases, so indices stay
	 * unique after removals and a delete click can identify its file by index.
	 */
	List<ImageFiles> imageFiles = new ArrayList<ImageFiles>();
	/**
	 * Holds seven weekday rows in Monday-to-Sunday order; a row with state 1 is selected for a
	 * repeating alarm.
	 */
	List<TimeWeek> weeks = new ArrayList<TimeWeek>();
	TimeWeekAdapter weekAdapter;
	WheelPickerDialog datePicker, timePicker;
	LinearLayout imageLayout;
	int imageCount;
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_class_table_edit);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		dateView = (TextView) findViewById(R.id.class_date_text);
		timeView = (TextView) findViewById(R.id.class_time_text);
		durationView = (TextView) findViewById(R.id.class_duration_text);
		reminderView = (TextView) findViewById(R.id.class_reminder_text);
		startDateView = (TextView) findViewById(R.id.class_start_date_text);
		stuNameView = (TextView) findViewById(R.id.class_stuname_text);
		knowledgeView = (TextView) findViewById(R.id.class_knowledge_text);
		noteView = (TextView) findViewById(R.id.class_note_text);
		repeatLayout = findViewById(R.id.class_repeat_layout);
		startTimeLayout = findViewById(R.id.class_start_time_layout);
		reminderSwitch = (CompoundButton) findViewById(R.id.class_reminder_switch);
		repeatSwitch = (CompoundButton) findViewById(R.id.class_repeat_switch);
		startTimeSwitch = (CompoundButton) findViewById(R.id.class_start_time_switch);
		imageLayout = (LinearLayout) findViewById(R.id.class_image_layout);
	}

	@Override
	public void loadData() {
		user = UserSession.load(this).user;
		// classTable is null when no entry is passed; initData then leaves the form blank and
		// classId stays null.
		classTable = (ClassTable) getIntent().getSerializableExtra("classTable");
		// A missing source extra becomes an empty string, so source is never null.
		source = getIntent().getStringExtra("source") == null ? "" : getIntent().getStringExtra("source");
	}

	@Override
	public void initData() {
		handler = new EditHandler(this);
		// The date wheel offers only the current year and the next one.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		years = new String[] { String.valueOf(year), String.valueOf(year + 1) };
		// These are zero-padded labels: numbers(1, 12) gives "01".."12" and numbers(0, 59) gives
		// "00".."59". Days always run to 31, whatever the month.
		months = numbers(1, 12);
		days = numbers(1, 31);
		hours = numbers(0, 23);
		minutes = numbers(0, 59);
		String[] names = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
		for (int i = 0; i < names.length; i++) {
			// Calendar.SUNDAY is 1 and MONDAY is 2, so MONDAY + i gives MONDAY..SATURDAY for i
			// from 0 to 5, but i = 6 would give 8; Sunday is therefore set explicitly.
			weeks.add(new TimeWeek(names[i], i == 6 ? Calendar.SUNDAY : Calendar.MONDAY + i));
		}
		weekAdapter = new TimeWeekAdapter(weeks, this);
		((ListView) findViewById(R.id.class_repeat_list)).setAdapter(weekAdapter);
		if (classTable != null) {
			ClassTable entry = classTable;
			classId = entry.getClassTableId();
			classType = entry.getClassType();
			// The stored string is split at spaces into a date part and a time part; without a
			// space neither view is filled.
			if (entry.getTimestring() != null && entry.getTimestring().contains(" ")) {
				dateText = entry.getTimestring().split(" ")[0];
				timeText = entry.getTimestring().split(" ")[1];
				dateView.setText(dateText);
				timeView.setText(timeText);
			}
			if (entry.getDuration() != null && entry.getDuration().length() > 0) {
				durationText = entry.getDuration();
				durationView.setText(durationText + " 小时");
			}
			stuNameView.setText(entry.getClassTableStuName());
			knowledgeView.setText(entry.getKnowledge());
			noteView.setText(entry.getNote());
			if (entry.getImages() != null) {
				for (String image : entry.getImages()) {
					// Images from the entry get fresh indices from imageCount, the same counter
					// addImage uses.
					imageFiles.add(new ImageFiles(imageCount++, image));
				}
				refreshImages();
			}
			// The switch is on only when the preferences hold "yes" under classId + "_state",
			// which is the key saveReminderState writes.
			reminderSwitch.setChecked("yes".equals(getSharedPreferences("reminder", MODE_PRIVATE).getString(classId + "_state", "")));
		}
	}

	/**
	 * Builds to - from + 1 labels and pads values below 10 with a leading zero; for example, from
	 * 8 to 11 yields "08", "09", "10", "11".
	 */
	static String[] numbers(int from, int to) {
		String[] out = new String[to - from + 1];
		for (int i = 0; i < out.length; i++) {
			out[i] = (from + i < 10 ? "0" : "") + (from + i);
		}
		return out;
	}

	@Override
	public void initListeners() {
		datePicker = new WheelPickerDialog(this, years, months, days);
		datePicker.setDateSelectListener(new EditDateSelectListener(this));
		timePicker = new WheelPickerDialog(this, hours, minutes);
		timePicker.setTimeSelectListener(new EditTimeSelectListener(this));
		repeatSwitch.setOnCheckedChangeListener(new EditRepeatSwitchListener(this));
		startTimeSwitch.setOnCheckedChangeListener(new EditStartTimeSwitchListener(this));
		setClickListener(new ClassTableEditClickListener(this, this));
	}

	/**
	 * Puts one listener on every title, field and image-add view, so each subclass passes its own
	 * listener here instead of repeating the id list.
	 */
	void setClickListener(View.OnClickListener listener) {
		int[] ids = { R.id.title_back_button, R.id.title_right_button, R.id.class_date_text, R.id.class_time_text,
				R.id.class_duration_text, R.id.class_reminder_text, R.id.class_stuname_text, R.id.class_knowledge_text,
				R.id.class_note_text, R.id.class_add_image };
		for (int id : ids) {
			findViewById(id).setOnClickListener(listener);
		}
		((ListView) findViewById(R.id.class_repeat_list)).setOnItemClickListener(new TimeWeekClickListener(weeks));
	}

	/**
	 * The custom editor overrides this to use a different reminder listener; both versions show
	 * the LEADS labels.
	 */
	void showReminderChoice() {
		new SingleChoiceDialog(this, LEADS, new EditReminderListener(this)).showPicker();
	}

	/** 提醒时间已按所选提前量算好 */
	void updateReminder() {
		reminderState = 1;
	}

	/**
	 * Resets every weekday to state 0, so scheduleRepeat skips them all, then redraws the list.
	 */
	void clearRepeat() {
		for (TimeWeek week : weeks) {
			week.setState(0);
		}
		weekAdapter.notifyDataSetChanged();
	}

	/**
	 * Rebuilds the image row from scratch on every call: one tappable label per file, showing its
	 * name and a cross, whose click removes that file by index.
	 */
	void refreshImages() {
		imageLayout.removeAllViews();
		for (ImageFiles file : imageFiles) {
			TextView image = new TextView(this);
			image.setText(new File(file.getPath()).getName() + " ×");
			image.setOnClickListener(new ImageDeleteClickListener(new ImageRemoveListener(this), file.getIndex()));
			imageLayout.addView(image);
		}
	}

	/**
	 * Sets a one-shot alarm at the given time, because interval 0 selects AlarmManager.set.
	 */
	void setAlarm(Calendar calendar) {
		scheduleAlarm(this, classTable, calendar, 0);
	}

	/**
	 * Reads the date and time straight from the views, so they must hold year/month/day and
	 * hour:minute text or be empty.
	 */
	void setRepeatAlarm() {
		scheduleRepeat(this, classTable, weeks, dateView.getText().toString(), timeView.getText().toString(), reminderMinutes);
	}

	static void scheduleAlarm(Context context, java.io.Serializable entry, Calendar calendar, long interval) {
		// The receiver gets the entry as the "classTable" extra.
		Intent intent = new Intent(context, ClassReminderReceiver.class);
		intent.putExtra("classTable", entry);
		// The request code is the trigger time in whole minutes. Two alarms for the same minute
		// therefore share one PendingIntent (extras are not part of the match), and
		// FLAG_UPDATE_CURRENT swaps in the newer entry; alarms at different minutes stay separate.
		PendingIntent operation = PendingIntent.getBroadcast(context, (int) (calendar.getTimeInMillis() / 60000), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// A positive interval repeats the alarm every interval milliseconds from the first
		// trigger; an interval of zero fires once.
		if (interval > 0) {
			alarms.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, operation);
		} else {
			alarms.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), operation);
		}
	}

	/** 每个选中的星期一个每周闹钟, 在上课时间前 lead 分钟(未选提前量时 1 小时) */
	static void scheduleRepeat(Context context, java.io.Serializable entry, List<TimeWeek> weeks, String date, String time, int lead) {
		for (TimeWeek week : weeks) {
			// Unselected weekdays are skipped, and when there is no time nothing is scheduled at
			// all.
			if (week.getState() != 1 || time.length() == 0) {
				continue;
			}
			Calendar calendar = Calendar.getInstance();
			// Without a date the search starts from today. The date text is year/month/day, and
			// Calendar months are zero-based, hence the -1.
			if (date.length() > 0) {
				String[] d = date.split("/");
				calendar.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
			}
			String[] t = time.split(":");
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(t[0]));
			calendar.set(Calendar.MINUTE, Integer.parseInt(t[1]));
			// Seconds are zeroed so the alarm falls on the minute.
			calendar.set(Calendar.SECOND, 0);
			// A lead of 0 or less means none was chosen and becomes 60 minutes; for example, 08:30
			// with a lead of 20 gives 08:10.
			calendar.add(Calendar.MINUTE, -(lead > 0 ? lead : 60));
			// Moves forward one day at a time until the weekday matches, at most six steps. The
			// weekday is tested after the lead is subtracted, so a lead that crosses midnight
			// matches the earlier day.
			while (calendar.get(Calendar.DAY_OF_WEEK) != week.getDay()) {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			scheduleAlarm(context, entry, calendar, WEEK);
		}
	}

	/**
	 * Keeps the chosen lead under the class id in the reminder preferences; commit writes
	 * synchronously.
	 */
	static void saveReminder(String classId, String minutes, Context context) {
		context.getSharedPreferences("reminder", MODE_PRIVATE).edit().putString(classId, minutes).commit();
	}

	/**
	 * Does the same as saveReminder and also stores the state under classId + "_state", which
	 * initData reads back to set the reminder switch.
	 */
	static void saveReminderState(String state, String classId, String minutes, Context context) {
		context.getSharedPreferences("reminder", MODE_PRIVATE).edit().putString(classId, minutes)
				.putString(classId + "_state", state).commit();
	}

	/**
	 * Builds the form shared by TU005 and TN005, and a new entry sends classid as "". time is
	 * date, a space and time, trimmed: empty views give "" and a lone date gives just the date.
	 */
	Map<String, String> editParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", user.getUserid());
		params.put("uuid", user.getUuid());
		params.put("classid", classId == null ? "" : classId);
		params.put("time", (dateView.getText() + " " + timeView.getText()).trim());
		params.put("duration", durationText == null ? "" : durationText);
		params.put("stuname", stuNameView.getText().toString());
		params.put("knowledge", knowledgeView.getText().toString());
		params.put("note", noteView.getText().toString());
		// Only the file names, comma-joined, are sent here; addImage uploads the files themselves
		// one at a time.
		params.put("images", TextUtils.join(",", imageNames()));
		return params;
	}

	/** 随 TU005 提交的图片名 */
	ArrayList<String> imageNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (ImageFiles file : imageFiles) {
			names.add(new File(file.getPath()).getName());
		}
		return names;
	}

	/**
	 * Both subclasses override this. This version posts to TU005 with AsyncHttpClient and hands
	 * the reply to EditResponseHandler.
	 */
	void submit() {
		progressDialog = new ProgressDialog(this);
		progressDialog.show();
		new AsyncHttpClient().post(this, PostStringRequest.toApiBase(CLASS_URL + "TU005"), new RequestParams(editParams()),
				new EditResponseHandler(this));
	}

	/**
	 * The file is added to the list and shown before uploading. TN015 then receives it as a
	 * multipart "image" along with its name and the class id ("" for a new entry).
	 */
	void addImage(String path) {
		imageFiles.add(new ImageFiles(imageCount++, path));
		refreshImages();
		RequestParams params = new RequestParams();
		params.put("userid", user.getUserid());
		params.put("uuid", user.getUuid());
		params.put("classid", classId == null ? "" : classId);
		params.put("imagename", new File(path).getName());
		try {
			params.put("image", new File(path));
		} catch (FileNotFoundException e) {
			showMessage("上传失败");
			return;
		}
		new AsyncHttpClient().post(this, PostStringRequest.toApiBase(CLASS_URL + "TN015"), params, new ImageUploadCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled screens and results without data are ignored for every request code.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// Code 20 comes from the image picker; 17, 18 and 68 come from ClassTableEditInfoText for
		// student name, knowledge point and note. These match the codes
		// ClassTableEditClickListener uses.
		if (requestCode == 20) {
			Uri uri = data.getData();
			if (uri != null && uri.getPath() != null) {
				addImage(uri.getPath());
			}
		} else if (requestCode == 17) {
			stuNameView.setText(data.getStringExtra("inputinfo"));
		} else if (requestCode == 18) {
			knowledgeView.setText(data.getStringExtra("inputinfo"));
		} else if (requestCode == 68) {
			noteView.setText(data.getStringExtra("inputinfo"));
		}
	}
}
