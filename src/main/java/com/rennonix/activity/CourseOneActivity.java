/*
 * Edits a single course. Every field change is sent to the server at once. loadData reads the user
 * session and the passed course, and requests the campus list. initData builds the option pickers;
 * their type codes match the update codes that CourseUpdateCallback switches on. Results from the
 * sub-editors come back through onActivityResult, which turns them into an updateCourse call. The
 * reply then updates course and the matching text view. saveCourse sends only the course id, and
 * onBackClicked returns the edited course to the caller.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.OnOptionSelectedListener;
import com.rennonix.model.Campus;
import com.rennonix.model.Course;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.net.ViewUtil;
import com.rennonix.view.ConfirmDialog;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.OptionPickerDialog;
import com.rennonix.view.DualWheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程编辑: 每一项改动即时提交(TU003), 保存(TU004), 可编辑的课程可删除(TD003).
 */
public class CourseOneActivity extends BaseActivity {

	/**
	 * Base address for course tasks; the task id is appended, as in COURSE_URL + "TU003".
	 */
	static final String COURSE_URL = "http://h5.school.example/index.php/App/RequestInterface/send/taskid/";
	/**
	 * Twelve grade labels for the first wheel of the grade/subject picker.
	 */
	static final String[] GRADES = { "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "初一", "初二", "初三", "高一", "高二", "高三" };
	/**
	 * Nine subject labels for the second wheel of the grade/subject picker.
	 */
	static final String[] SUBJECTS = { "语文", "数学", "英语", "物理", "化学", "生物", "历史", "地理", "政治" };

	Course course;
	User user;
	/**
	 * Index of the course in the caller's list, or -1 when none was passed; it is returned
	 * unchanged by onBackClicked.
	 */
	int position;
	/**
	 * Numeric form of the course's edit state: 0 when it is null, 2 for a course created here.
	 */
	int editMode;
	ConfirmDialog confirmDialog;
	LoadingDialog loadingDialog;
	TextView titleText, schoolText, originText, timeText, countText, dividedText, gradeSubjectText, priceText;
	OptionPickerDialog originPicker, countPicker, schoolPicker, dividedPicker;
	DualWheelPicker gradeSubjectPicker;
	OnOptionSelectedListener optionSelectedListener;
	ToggleButton auditionToggle;
	/**
	 * A single map reused for each editor result; onActivityResult clears it before filling it.
	 */
	Map<String, String> params = new HashMap<String, String>();
	List<Campus> campuses = new ArrayList<Campus>();
	private View.OnClickListener clickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_course_one);
		super.onCreate(savedInstanceState);
		SharedPreferences guide = getSharedPreferences("guidance", MODE_PRIVATE);
		// Both flags default to true, so the guide shows on the first visit unless guidance is
		// turned off overall; committing false makes it show only once.
		if (guide.getBoolean("isShow", true) && guide.getBoolean("courseOneIsShow", true)) {
			guide.edit().putBoolean("courseOneIsShow", false).commit();
			startActivity(new Intent(this, GuidanceCourseActivity.class));
		}
	}

	@Override
	public void initViews() {
		titleText = (TextView) findViewById(R.id.course_title_text);
		schoolText = (TextView) findViewById(R.id.course_school_text);
		originText = (TextView) findViewById(R.id.course_origin_text);
		timeText = (TextView) findViewById(R.id.course_time_text);
		countText = (TextView) findViewById(R.id.course_count_text);
		dividedText = (TextView) findViewById(R.id.course_divided_text);
		gradeSubjectText = (TextView) findViewById(R.id.course_grade_text);
		priceText = (TextView) findViewById(R.id.course_price_text);
		auditionToggle = (ToggleButton) findViewById(R.id.course_audition_toggle);
	}

	@Override
	public void loadData() {
		user = UserSession.load(this).user;
		course = (Course) getIntent().getSerializableExtra("course");
		if (course == null) {
			course = new Course();
			// A course made here has no id yet, so later requests send an empty courseid.
			course.setEditState("2");
		}
		position = getIntent().getIntExtra("position", -1);
		// The edit state must be a numeric string, or parseInt throws.
		editMode = Integer.parseInt(course.getEditState() == null ? "0" : course.getEditState());
		Map<String, String> campusParams = new HashMap<String, String>();
		campusParams.put("userid", user.getUserid());
		campusParams.put("uuid", user.getUuid());
		HttpRequest.request(this, COURSE_URL + "TQ009", campusParams, new CampusListCallback(this));
	}

	@Override
	public void initData() {
		loadingDialog = LoadingDialog.create(this);
		confirmDialog = new ConfirmDialog(this);
		optionSelectedListener = new CourseOptionPickListener(this);
		originPicker = new OptionPickerDialog(this, Course.orignTypeStr);
		originPicker.type = 9;
		// Entries run from "1小时" to "50小时", so picker index i stands for i + 1 hours.
		String[] counts = new String[50];
		for (int i = 0; i < counts.length; i++) {
			counts[i] = (i + 1) + "小时";
		}
		countPicker = new OptionPickerDialog(this, counts);
		// Code 6 is the one CourseUpdateCallback uses for the hour count.
		countPicker.type = 6;
		originPicker.setOnOptionSelectedListener(optionSelectedListener);
		countPicker.setOnOptionSelectedListener(optionSelectedListener);
		// Builds the school picker from whatever campuses holds at this point; if it is empty, the
		// only option is "无".
		showCampuses();
		gradeSubjectPicker = new DualWheelPicker(this, GRADES, SUBJECTS);
		// Code 4 is the grade/subject update code in CourseUpdateCallback.
		gradeSubjectPicker.setOnPickListener(4, new CourseGradeSubjectListener(this));
	}

	@Override
	public void initListeners() {
		clickListener = new CourseOneClickListener(this, this);
		int[] ids = { R.id.title_back_button, R.id.title_right_button, R.id.course_delete_button, R.id.course_title_row,
				R.id.course_price_row, R.id.course_origin_row, R.id.course_count_row, R.id.course_grade_row,
				R.id.course_school_row, R.id.course_time_row, R.id.course_divided_row, R.id.course_audition_toggle };
		for (int id : ids) {
			findViewById(id).setOnClickListener(clickListener);
		}
	}

	@Override
	public void setupViews() {
		ViewUtil.setTextIfNotEmpty(course.getCourseTitle(), titleText);
		ViewUtil.setTextIfNotEmpty(course.getCourseTime(), timeText);
		ViewUtil.setTextIfNotEmpty(course.getCourseOrgschool(), schoolText);
		// Origin 2 shows the second label; any other value, 0 included, shows the first.
		originText.setText(Course.orignTypeStr[course.getCourseOrigin() == 2 ? 1 : 0]);
		// Empty or null counts and splits leave the layout's default text in place; otherwise "3"
		// shows as "3小时".
		if (course.getCourseCount() != null && course.getCourseCount().length() > 0) {
			countText.setText(course.getCourseCount() + "小时");
		}
		if (course.getCourseDivided() != null && course.getCourseDivided().length() > 0) {
			dividedText.setText(course.getCourseDivided() + "小时");
		}
		if (course.getCourseGrade() != null && course.getCourseGrade().length() > 0) {
			gradeSubjectText.setText(course.getCourseGrade() + "/" + course.getCourseSubject());
		}
		// Negotiable "2" wins over any stored price; otherwise a price of "80" shows "80元/小时".
		if ("2".equals(course.getCoursePriceNegotiable())) {
			priceText.setText("面议");
		} else if (course.getCoursePrice() != null && course.getCoursePrice().length() > 0) {
			priceText.setText(course.getCoursePrice() + "元/小时");
		}
		// Only "1" turns the toggle on; null and any other value leave it off.
		auditionToggle.setChecked("1".equals(course.getCourseCanAudition()));
	}

	/** 校区选项: 各校区名, 最后一项 "无" */
	void showCampuses() {
		// One slot per campus plus one; with 2 campuses, indexes 0 and 1 hold their names and
		// index 2 holds "无".
		String[] names = new String[campuses.size() + 1];
		for (int i = 0; i < campuses.size(); i++) {
			names[i] = campuses.get(i).getSchoolZoneName();
		}
		names[campuses.size()] = "无";
		schoolPicker = new OptionPickerDialog(this, names);
		// Code 8 matches the school case in CourseUpdateCallback.
		schoolPicker.type = 8;
		schoolPicker.setOnOptionSelectedListener(optionSelectedListener);
	}

	/**
	 * Always returns RESULT_OK with position and the current course, even if nothing changed, so
	 * the caller can replace its entry at that position.
	 */
	void onBackClicked() {
		Intent intent = new Intent();
		intent.putExtra("position", position);
		intent.putExtra("course", course);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Checks the fields in a fixed order and shows a message only for the first one that is
	 * missing; the price may be empty when negotiable is "2". School, origin, split and audition
	 * are not checked.
	 */
	static boolean isInputValid(CourseOneActivity activity) {
		Course course = activity.course;
		String message = null;
		if (isEmpty(course.getCourseTitle())) {
			message = "请填写课程标题";
		} else if (isEmpty(course.getCoursePrice()) && !"2".equals(course.getCoursePriceNegotiable())) {
			message = "请填写课程价格";
		} else if (isEmpty(course.getCourseGrade()) || isEmpty(course.getCourseSubject())) {
			message = "请选择年级科目";
		} else if (isEmpty(course.getCourseCount())) {
			message = "请填写首次购买课时数";
		} else if (isEmpty(course.getCourseTime())) {
			message = "请填写上课时间";
		}
		if (message != null) {
			activity.showMessage(message);
		}
		return message == null;
	}

	/**
	 * Text that holds only whitespace counts as empty.
	 */
	private static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	/**
	 * Sends just the id and the user credentials, because each field was already stored through
	 * TU003; a course without an id sends an empty courseid.
	 */
	void saveCourse() {
		Map<String, String> save = new HashMap<String, String>();
		save.put("courseid", course.getCourseId() == null ? "" : course.getCourseId());
		save.put("userid", user.getUserid());
		save.put("uuid", user.getUuid());
		loadingDialog.show();
		HttpRequest.request(this, COURSE_URL + "TU004", save, new CourseSaveCallback(this));
	}

	/**
	 * Adds the id and credentials to the caller's map, so the map is changed in place; the code
	 * tells CourseUpdateCallback which field to copy back and show.
	 */
	void updateCourse(Map<String, String> fields, int code) {
		fields.put("courseid", course.getCourseId() == null ? "" : course.getCourseId());
		fields.put("userid", user.getUserid());
		fields.put("uuid", user.getUuid());
		loadingDialog.show();
		HttpRequest.request(this, COURSE_URL + "TU003", fields, new CourseUpdateCallback(this, code));
	}

	/**
	 * Every editor opened here replies under request code 2, which onActivityResult reads as a
	 * price reply with "price" and "negotiable".
	 */
	static void openEditor(CourseOneActivity activity, Class<?> editor) {
		Intent intent = new Intent(activity, editor);
		intent.putExtra("course", activity.course);
		activity.startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled editor or a missing intent sends nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// The map is shared, so clearing it stops keys from an earlier edit from being sent again.
		params.clear();
		if (requestCode == 1) {
			params.put("title", data.getStringExtra("titleStr"));
		} else if (requestCode == 2) {
			params.put("price", data.getStringExtra("price"));
			params.put("negotiable", data.getStringExtra("negotiable"));
		} else if (requestCode == 3) {
			params.put("coursetime", data.getStringExtra("detail"));
		}
		// A request code other than 1 to 3 still sends an update that carries only the id and the
		// credentials.
		updateCourse(params, requestCode);
	}
}
