/*
 * Lets the user type the class time for a course, starting from the course passed in, and returns
 * it under "detail" when CourseTimeClickListener calls submitTime.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.rennonix.R;
import com.rennonix.model.Course;

/**
 * 上课时间输入; 交回 "detail".
 */
public class CourseTimeActivity extends BaseActivity {

	EditText timeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_course_time);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		timeEdit = (EditText) findViewById(R.id.course_time_edit);
		Course course = (Course) getIntent().getSerializableExtra("course");
		// Without a course extra the box starts empty.
		if (course != null) {
			timeEdit.setText(course.getCourseTime());
		}
	}

	@Override
	public void initListeners() {
		CourseTimeClickListener listener = new CourseTimeClickListener(this, this);
		findViewById(R.id.title_back_button).setOnClickListener(listener);
		findViewById(R.id.title_right_button).setOnClickListener(listener);
	}

	static void submitTime(CourseTimeActivity activity) {
		// The trimmed text is returned even when empty; CourseOneActivity sends a request-code-3
		// reply as the "coursetime" field.
		activity.setResult(RESULT_OK, new Intent().putExtra("detail", activity.timeEdit.getText().toString().trim()));
		activity.finish();
	}
}
