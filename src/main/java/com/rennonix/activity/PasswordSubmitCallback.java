/*
 * Handles replies to PasswordSubmitListener's post for both the register and retrieve screens. The
 * message toast shows before the result check, so success and failure both show it.
 */
package com.rennonix.activity;

import android.content.Context;

import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

/** 注册/找回密码的回应: 成功后记下手机号(登录页预填)并回到登录页, 失败显示服务器的提示. */
final class PasswordSubmitCallback implements ResultCallback {

	final RetrievePhotoActivity activity;

	PasswordSubmitCallback(RetrievePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		activity.loadingDialog.dismiss();
		activity.showToast(result.getMsg() + "");
		if ("0".equals(result.getRes())) {
			// Stored in file "photo" under key "photo" with commit, which writes it before the
			// screen finishes.
			activity.getSharedPreferences("photo", Context.MODE_PRIVATE).edit().putString("photo", activity.fragment.getPhone()).commit();
			activity.finish();
		}
	}
}
