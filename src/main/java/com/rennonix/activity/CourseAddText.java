/*
 * Edits one block of free text and hands it back to the screen that opened it. onCreate loads the
 * layout, initViews fills the header and the edit box from the intent, and initListeners connects
 * both title buttons to a CourseAddTextClickListener. That listener calls submitText for the right
 * button, which ends the screen with a result.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;

/**
 * 文字编辑: 标题取 "text" 中的 "hand", 初值为 "detail"; 提交后交回 "detail".
 */
public class CourseAddText extends BaseActivity {

	EditText detailEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_course_add_text);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		detailEdit = (EditText) findViewById(R.id.course_add_text_edit);
		Bundle text = getIntent().getBundleExtra("text");
		// Without a "text" bundle the header keeps the text from its layout.
		if (text != null) {
			((TextView) findViewById(R.id.course_add_text_header)).setText(text.getString("hand"));
		}
		// A missing "detail" extra gives null, which TextView.setText shows as an empty box.
		detailEdit.setText(getIntent().getStringExtra("detail"));
	}

	@Override
	public void initListeners() {
		CourseAddTextClickListener listener = new CourseAddTextClickListener(this, this);
		findViewById(R.id.title_back_button).setOnClickListener(listener);
		findViewById(R.id.title_right_button).setOnClickListener(listener);
	}

	void submitText() {
		// The reply is trimmed but not checked, so input of only spaces comes back as an empty
		// string.
		setResult(RESULT_OK, new Intent().putExtra("detail", detailEdit.getText().toString().trim()));
		finish();
	}
}
