/*
 * Reuses the retrieve screen for sign-up by overriding its hooks: task UN001 and code type 1
 * instead of UU002 and 2.
 */
package com.rennonix.activity;

import com.rennonix.R;

/** 注册: 与找回密码同一个页面, 验证码类型和提交的接口不同. */
public class RegisterPhotoActivity extends RetrievePhotoActivity {

	@Override
	String getTitleText() {
		return getString(R.string.home_register_title);
	}

	@Override
	String getSubmitTask() {
		return "UN001";
	}

	@Override
	public String getCodeType() {
		return "1";
	}
}
