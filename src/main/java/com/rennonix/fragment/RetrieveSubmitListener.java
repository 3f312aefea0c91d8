/*
 * Sends the phone number and the code type to the server when the get-code button is pressed. The
 * type comes from confirmListener, so the host screen decides between registering and resetting a
 * password. The reply goes to RetrieveCodeCallback, which passes it to the fragment's handler.
 */
package com.rennonix.fragment;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.BaseClickListener;
import com.rennonix.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/** 获取验证码: 把手机号和类型(注册/找回密码)发给服务器. */
final class RetrieveSubmitListener extends BaseClickListener {

	final RetrievePhotoFragment fragment;

	RetrieveSubmitListener(RetrievePhotoFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", fragment.getPhone());
		params.put("type", fragment.confirmListener.getCodeType());
		// This request uses HttpRequest.post, while the other screens here use HttpRequest.send.
		HttpRequest.post(context, "http://app.example/index.php/App/RequestInterface/send/taskid/UQ002", params,
				new RetrieveCodeCallback(fragment));
	}
}
