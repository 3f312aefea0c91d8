/*
 * Shows the user's courses from TQ003 as an expandable list, with one group per course holding
 * price, time and grade/subject rows, and opens CourseOneActivity to edit or add a course. Guide
 * screens chain through activity results: the first guide appears on creation, the collect guide
 * after returning from the editor, then a follow-up screen. courses, groups and children share
 * indices, so a group position maps straight to a course.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ExpandableListView;

import com.rennonix.R;
import com.rennonix.adapter.CourseExpandableAdapter;
import com.rennonix.adapter.CourseItem;
import com.rennonix.data.UserSession;
import com.rennonix.model.Course;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的课程(TQ003): 每门课一组, 组内是价格, 上课时间, 年级科目; 点一项进入课程编辑, 右上角添加.
 */
public class CourseActivity extends BaseActivity {

	/**
	 * showCourses replaces courses wholesale, while groups and children are refilled in place
	 * because the adapter holds them.
	 */
	List<Course> courses = new ArrayList<Course>();
	final List<CourseItem> groups = new ArrayList<CourseItem>();
	final List<List<CourseItem>> children = new ArrayList<List<CourseItem>>();
	CourseExpandableAdapter adapter;
	ExpandableListView listView;
	LoadingDialog loadingDialog;
	User user;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_course);
		super.onCreate(savedInstanceState);
		// Request 10 returns here, and an OK result opens a blank course editor.
		if (showGuide("courseIsShow")) {
			startActivityForResult(new Intent(this, GuidanceCourseListAddActivity.class), 10);
		}
	}

	/** 引导没被跳过且这一页还没显示过 */
	boolean showGuide(String key) {
		// A guide shows only while the global isShow flag and its own key are both true or unset.
		// Showing it writes false under the key, so each page appears once.
		SharedPreferences guide = getSharedPreferences("guidance", MODE_PRIVATE);
		if (guide.getBoolean("isShow", true) && guide.getBoolean(key, true)) {
			guide.edit().putBoolean(key, false).commit();
			return true;
		}
		return false;
	}

	@Override
	public void initViews() {
		listView = (ExpandableListView) findViewById(R.id.course_list);
	}

	@Override
	public void initData() {
		user = UserSession.load(this).user;
		loadingDialog = LoadingDialog.create(this);
		handler = new CourseListHandler(this);
		adapter = new CourseExpandableAdapter(children, groups, this, handler);
		listView.setAdapter(adapter);
		// Loading starts right after the adapter is set, so the list fills when the reply arrives.
		loadCourses();
	}

	@Override
	public void initListeners() {
		CourseListClickListener listener = new CourseListClickListener(this, this);
		findViewById(R.id.title_back_button).setOnClickListener(listener);
		findViewById(R.id.title_right_button).setOnClickListener(listener);
		// The same listener handles the title taps and the child rows.
		listView.setOnChildClickListener(listener);
	}

	void loadCourses() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", user.getUserid());
		params.put("uuid", user.getUuid());
		// The loading dialog is shown before every request, including reloads after editing.
		loadingDialog.show();
		HttpRequest.send(this, CourseOneActivity.COURSE_URL + "TQ003", params, new CourseListCallback(this));
	}

	void showCourses(List<Course> list) {
		courses = list;
		// Clearing both lists first keeps reloads from duplicating rows.
		groups.clear();
		children.clear();
		for (Course course : list) {
			// A course with ORIGIN_KUOKE gets label index 1 and a "1" flag; every other origin
			// uses index 0 and an empty flag.
			boolean kuoke = course.getCourseOrigin() == Course.ORIGIN_KUOKE;
			groups.add(new CourseItem(course.getCourseTitle(), course.getCourseCount(), Course.orignTypeStr[kuoke ? 1 : 0],
					kuoke ? "1" : ""));
			List<CourseItem> rows = new ArrayList<CourseItem>();
			// A negotiable value of "2" shows 面议. Otherwise an empty price shows "", and a price
			// of "80" shows "80元/小时".
			String price = "2".equals(course.getCoursePriceNegotiable()) ? "面议"
					: course.getCoursePrice() == null || course.getCoursePrice().length() == 0 ? "" : course.getCoursePrice() + "元/小时";
			rows.add(new CourseItem("单次费用:", price, null, null));
			rows.add(new CourseItem("上课时间:", course.getCourseTime(), null, null));
			// Without a grade the row is blank even if a subject exists; otherwise it reads
			// grade/subject.
			String grade = course.getCourseGrade() == null || course.getCourseGrade().length() == 0 ? ""
					: course.getCourseGrade() + "/" + course.getCourseSubject();
			rows.add(new CourseItem("年级/科目:", grade, null, null));
			children.add(rows);
		}
		adapter.notifyDataSetChanged();
	}

	/** position < 0: 新课程 */
	void openCourse(int position) {
		Intent intent = new Intent(this, CourseOneActivity.class);
		// An out-of-range position such as -1 opens the editor without extras, that is, as a new
		// course.
		if (position >= 0 && position < courses.size()) {
			intent.putExtra("course", courses.get(position));
			intent.putExtra("position", position);
		}
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10 && resultCode == RESULT_OK) {
			openCourse(-1);
		} else if (requestCode == 1) {
			loadCourses();
			if (showGuide("collcotIsShow")) {
				startActivityForResult(new Intent(this, GuidanceCollcotActivity.class), 11);
			}
		} else if (requestCode == 11 && resultCode == RESULT_OK) {
			// Starts the last guide plainly; no result is awaited from it.
			startActivity(new Intent(this, GuidanceCourseToColloctActivity.class));
		}
	}
}
