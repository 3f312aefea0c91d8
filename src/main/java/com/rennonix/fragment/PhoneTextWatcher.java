/*
 * Enables the get-code button only while the phone field is non-empty and fully matches
 * AppConstants.numberPattern, rechecked after every edit.
 */
package com.rennonix.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.data.AppConstants;

/** 手机号是数字且不为空时才能获取验证码. */
final class PhoneTextWatcher implements TextWatcher {

	final RetrievePhotoFragment fragment;

	PhoneTextWatcher(RetrievePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field through the fragment rather than from s, so any trimming or formatting
		// in getPhone applies.
		String phone = fragment.getPhone();
		// String.matches requires the whole text to match the pattern, not only a part of it.
		fragment.submitButton.setEnabled(phone.length() > 0 && phone.matches(AppConstants.numberPattern));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
