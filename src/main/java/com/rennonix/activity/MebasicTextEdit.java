/*
 * Edits one free-text profile field picked by the "fieldid" extra. initViews reads the extra and
 * finds the views and preferences. initListeners then fills the box with the stored value. save
 * posts the text with the user's ids while a loading dialog shows, and TextSaveCallback handles
 * the reply.
 */
package com.rennonix.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;

/**
 * 编辑一段文字资料, extra "fieldid": 6 自我介绍, 7 最擅长, 8 毕业学校.
 */
public class MebasicTextEdit extends BaseActivity {

	/**
	 * Sent to the server as the field number and used to build the preference key; 6 when the
	 * extra is missing.
	 */
	int fieldid;
	EditText textInput;
	LoadingDialog loadingDialog;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate because the view lookups in initViews need it in
		// place.
		setContentView(R.layout.activity_mebasic_text_edit);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		fieldid = getIntent().getIntExtra("fieldid", 6);
		textInput = (EditText) findViewById(R.id.text_edit_input);
		loadingDialog = LoadingDialog.create(this);
		prefs = getSharedPreferences("user", MODE_PRIVATE);
	}

	@Override
	public void initListeners() {
		TextEditClickListener listener = new TextEditClickListener(this, this);
		findViewById(R.id.title_back_button).setOnClickListener(listener);
		findViewById(R.id.title_right_button).setOnClickListener(listener);
		// The prefill key is "field" plus the id, so field 7 reads the value stored under
		// "field7".
		textInput.setText(MebasicEditActivity.sessionValue(prefs, "field" + fieldid));
	}

	/**
	 * The field id goes as its decimal string, and the text goes exactly as typed, even when
	 * empty.
	 */
	void save() {
		User user = UserSession.load(this).user;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", user.getUserid());
		params.put("uuid", user.getUuid());
		params.put("fieldid", fieldid + "");
		params.put("data", textInput.getText().toString());
		loadingDialog.show();
		HttpRequest.post(this, MebasicEditActivity.FIELD_URL, params, new TextSaveCallback(this));
	}
}
