/*
 * Lets the user follow someone by mobile number, either typed or filled in from a contact picker.
 * One AddConcernClickListener serves the back button, the title's right button and the contacts
 * button. addConcern reads the trimmed number, shows the progress dialog and sends the number with
 * the session user's ids, then hands the reply to AddConcernCallback. onUserNotFound selects the
 * typed number so it can be corrected. onActivityResult puts a number returned from the picker
 * into the field.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.ContactDao;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 按手机号关注, 号码可从通讯录选
 */
public class AddConcernActivityForWANG extends BaseActivity {
	EditText phoneEdit;
	LoadingDialog progressDialog;
	ContactDao friendDatabase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_concern);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		phoneEdit = (EditText) findViewById(R.id.add_concern_phone_edit);
		// Created once here and reused for every follow request.
		progressDialog = LoadingDialog.create(this);
		friendDatabase = new ContactDao(this);
	}

	@Override
	public void initListeners() {
		AddConcernClickListener listener = new AddConcernClickListener(this, this);
		findViewById(R.id.title_back_button).setOnClickListener(listener);
		findViewById(R.id.title_right_button).setOnClickListener(listener);
		findViewById(R.id.add_concern_contacts_button).setOnClickListener(listener);
	}

	/**
	 * Static, and takes the activity and the context separately; the callback gets both plus the
	 * phone that was sent.
	 */
	static void addConcern(AddConcernActivityForWANG activity, Context context) {
		// Only surrounding spaces are removed. An empty field is still sent as an empty mobile
		// value.
		String phone = activity.phoneEdit.getText().toString().trim();
		User user = UserSession.load(context).user;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", user.getUserid());
		params.put("uuid", user.getUuid());
		params.put("mobile", phone);
		// Shown before the request, so the callback is the one that must close it.
		activity.progressDialog.show();
		HttpRequest.send(context, "http://h5.app.example/index.php/App/RequestInterface/send/taskid/TN232", params,
				new AddConcernCallback(activity, phone, context));
	}

	/** 号码未注册: 选中号码以便改正 */
	void onUserNotFound() {
		phoneEdit.selectAll();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK is handled; the returned "phone" extra replaces
		// whatever was typed.
		if (requestCode == 0 && resultCode == RESULT_OK)
			phoneEdit.setText(data.getStringExtra("phone"));
	}
}
