package com.rennonix.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.R;
import com.rennonix.data.AppConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Enables the loginButton view only while the trimmed phone number matches
 * AppConstants.numberPattern and the trimmed password has at least six characters.
 */
final class InputWatcher implements TextWatcher {

	final LandingActivity activity;

	InputWatcher(LandingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		/** 输入变化时检查输入合法性 **/
		String password = activity.passwordEdit.getText().toString().trim();
		String phoneNumber = activity.phoneEdit.getText().toString().trim();
		Pattern p = Pattern.compile(AppConstants.numberPattern);
		Matcher m = p.matcher(phoneNumber);
		// loginEnabled records whether the button is enabled, so its style and listener change only
		// when validity flips.
		if (!m.matches() || password == null || password.length() < 6) {
			if (activity.loginEnabled) {
				activity.loginButton
						.setBackgroundResource(R.drawable.fp_drawable);
				activity.loginButton.setTextColor(Color
						.parseColor("#e3e3e3"));
				// Removing the listener keeps taps on the greyed button from calling login.
				activity.loginButton.setOnClickListener(null);
				activity.loginEnabled = false;
				return;
			}
		} else {
			if (!activity.loginEnabled) {
				activity.loginButton
						.setBackgroundResource(R.drawable.login_button_pressed);
				activity.loginButton
						.setOnClickListener(activity.clickListener);
				activity.loginButton.setTextColor(Color
						.parseColor("#ffffff"));
				// The error text clears only on the switch to valid input.
				activity.errorText.setText("");// 错误信息复位
				activity.loginEnabled = true;
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
