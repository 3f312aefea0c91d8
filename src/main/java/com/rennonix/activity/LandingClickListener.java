/*
 * Handles clicks on the landing screen. The delete icons clear their fields, the view with id
 * forgetPassword starts login, and two text views open the password reset and registration
 * screens.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

final class LandingClickListener extends BaseClickListener {

	final LandingActivity activity;

	public LandingClickListener(LandingActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.phoneDelete:
			activity.phoneEdit.setText("");
			break;
		case R.id.passwordDelete:
			activity.passwordEdit.setText("");
			break;
		// This id is the one wired to LandingActivity.login; no other branch logs in.
		case R.id.forgetPassword:// 用户登录
			LandingActivity.login(activity);
			break;
		case R.id.reset_password_text:
			Intent i = new Intent(activity, RetrievePhotoActivity.class);
			activity.startActivity(i);
			break;
		case R.id.register_text:
			Intent app = new Intent(activity, RegisterPhotoActivity.class);
			activity.startActivity(app);
			break;
		}
	}
}
