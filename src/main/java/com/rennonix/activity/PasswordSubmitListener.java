/*
 * Checks the new password, then posts phone, code and the encoded password to the task the
 * activity names. One listener thus serves both the register and retrieve screens, and
 * PasswordSubmitCallback handles the reply.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;
import com.rennonix.net.HttpRequest;
import com.rennonix.net.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

/** 提交手机号、验证码和密码(注册或找回密码). 密码规则同登录: 至少 6 位, 不含空格. */
final class PasswordSubmitListener extends BaseClickListener {

	final RetrievePhotoActivity activity;

	PasswordSubmitListener(RetrievePhotoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Trimmed first, so only inner spaces fail the next check: " abc def " becomes "abc def"
		// and is rejected, while " abcdef " becomes "abcdef", six characters, and passes.
		String password = activity.passwordEdit.getText().toString().trim();
		if (password.indexOf(" ") != -1) {
			activity.showToast("密码不能含有特殊字符");
			return;
		}
		if (password.length() < 6) {
			activity.showToast(activity.getString(R.string.home_password_short));
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		// Phone and code are taken from the fragment as they stand and are not checked here.
		params.put("mobile", activity.fragment.getPhone());
		params.put("code", activity.fragment.getCode());
		params.put("password", PasswordEncoder.encode(password));
		activity.loadingDialog.show();
		HttpRequest.post(activity, "http://app.example/index.php/App/RequestInterface/send/taskid/"
				+ activity.getSubmitTask(), params, new PasswordSubmitCallback(activity));
	}
}
