/*
 * Handles the login reply by code. Code 0 validates the returned data and, if it passes, uploads
 * the token and opens the home screen. Codes 1 and 2 show messages.
 */
package com.rennonix.activity;

import android.content.Intent;

import com.rennonix.model.Result;
import com.rennonix.net.DataValidator;
import com.rennonix.net.ResultCallback;

final class LoginResultCallback implements ResultCallback {

	final LandingActivity activity;

	LoginResultCallback(LandingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		// A non-numeric res throws here before any dialog is dismissed.
		int res = Integer.parseInt(result.getRes());
		switch (res) {
		case 0:
			// Appending "" turns a null info into the text "null". If validation fails, the
			// progress dialog is dismissed with the message.
			if (DataValidator.validate(result.getInfo() + "", activity)) {
				activity.progressDialog.dismiss();
				// The token upload starts before this screen finishes.
				LandingActivity.uploadToken(activity);
				Intent intent = new Intent(activity, TheHomePageActivity.class);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.showToast("数据出现问题，请稍后重试");
				activity.progressDialog.dismiss();
			}
			break;
		case 1:
			// Appending "" shows "null" when there is no message. Codes other than 0, 1 and 2
			// leave the progress dialog open.
			activity.showToast(result.getMsg() + "");
			activity.progressDialog.dismiss();
			break;
		case 2:
			activity.showToast("此手机号还未注册！");
			activity.progressDialog.dismiss();
			break;
		}
	}
}
