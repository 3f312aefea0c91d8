/*
 * Timetable screen that hosts ClassTableFragment, with back and right-title buttons handled by
 * ClassTableClickListener. The first time it opens, it launches the timetable guide, and an OK
 * result from the guide opens the add-course guide next. An OK result for request 2 hides the
 * empty text and tells the fragment to reload.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.fragment.ClassTableFragment;

/**
 * 课表: 承载 ClassTableFragment; 右上角添加自定义课程. 第一次打开时显示课表引导.
 */
public class ClassTableActivity extends BaseActivity {

	public Handler handler;
	TextView emptyText;
	ClassTableFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_class_table);
		super.onCreate(savedInstanceState);
		SharedPreferences guide = getSharedPreferences("guidance", MODE_PRIVATE);
		// Shows only when both the global isShow flag and classTableIsShow are true; each defaults
		// to true when unset.
		if (guide.getBoolean("isShow", true) && guide.getBoolean("classTableIsShow", true)) {
			// Cleared before the guide is launched, so the guide appears only once even if it is
			// closed without RESULT_OK.
			guide.edit().putBoolean("classTableIsShow", false).commit();
			startActivityForResult(new Intent(this, GuidanceClassTableActivity.class), 10);
		}
	}

	@Override
	public void initViews() {
		emptyText = (TextView) findViewById(R.id.class_table_empty);
		handler = new ClassTableEmptyHandler(this);
	}

	@Override
	public void initData() {
		fragment = new ClassTableFragment();
		// Added from initData, which runs inside super.onCreate after initViews.
		getSupportFragmentManager().beginTransaction().add(R.id.class_table_container, fragment).commit();
	}

	@Override
	public void initListeners() {
		ClassTableClickListener listener = new ClassTableClickListener(this, this);
		findViewById(R.id.title_back_button).setOnClickListener(listener);
		findViewById(R.id.title_right_button).setOnClickListener(listener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10 && resultCode == RESULT_OK) {
			startActivity(new Intent(this, GuidanceAddCourseActivity.class));
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			emptyText.setVisibility(android.view.View.GONE);
			// Depends on fragment having been set in initData during onCreate.
			fragment.reload();
		}
	}
}
