/*
 * Single-field text input screen. It fills the hint and any existing text from the intent extras
 * and, on confirm, returns the trimmed input as inputinfo with RESULT_OK.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rennonix.R;

/**
 * 文字输入界面: type 为 "name" 或 "note", 可带 hint 和原有文字 info; 确定后以 inputinfo 返回.
 */
public class ClassTableEditInfoText extends BaseActivity implements View.OnClickListener {

	private EditText inputEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_edit_info_text);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		inputEdit = (EditText) findViewById(R.id.edit_info_input);
	}

	@Override
	public final void initData() {
		Intent intent = getIntent();
		if (intent.getStringExtra("hint") != null) {
			inputEdit.setHint(intent.getStringExtra("hint"));
		}
		if (intent.getStringExtra("info") != null) {
			inputEdit.setText(intent.getStringExtra("info"));
		}
		findViewById(R.id.title_back_button).setOnClickListener(this);
		findViewById(R.id.title_right_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the right button sets a result. Back leaves the default RESULT_CANCELED, which
		// ClassTableDetailEditActivity's onActivityResult ignores.
		if (v.getId() == R.id.title_right_button) {
			setResult(RESULT_OK, new Intent().putExtra("inputinfo", inputEdit.getText().toString().trim()));
		}
		finish();
	}
}
