/*
 * Collects a course title. The box starts from the "titleStr" extra, and CourseTitleClickListener
 * handles the back, submit and clear buttons. submitTitle refuses blank input, and otherwise
 * finishes with the trimmed title.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.rennonix.R;

/**
 * 课程标题输入; 提交后把 "titleStr" 交回课程编辑.
 */
public class CourseTitleActivity extends BaseActivity {

	EditText titleEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_course_title);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleEdit = (EditText) findViewById(R.id.course_title_edit);
		// The initial value comes from a plain string extra, not from a Course object.
		titleEdit.setText(getIntent().getStringExtra("titleStr"));
	}

	@Override
	public void initListeners() {
		CourseTitleClickListener listener = new CourseTitleClickListener(this, this);
		findViewById(R.id.title_back_button).setOnClickListener(listener);
		findViewById(R.id.title_right_button).setOnClickListener(listener);
		findViewById(R.id.course_title_clear).setOnClickListener(listener);
	}

	static void submitTitle(CourseTitleActivity activity) {
		String title = activity.titleEdit.getText().toString().trim();
		// Input of only spaces counts as empty and keeps the screen open with a message.
		if (title.length() == 0) {
			activity.showMessage("请填写课程标题");
			return;
		}
		activity.setResult(RESULT_OK, new Intent().putExtra("titleStr", title));
		activity.finish();
	}
}
