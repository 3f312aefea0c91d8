/*
 * Acts on verification-code result codes on the main thread.
 */
package com.rennonix.fragment;

import android.os.Handler;
import android.os.Message;

import com.rennonix.net.ViewUtil;

/** 0: 验证码已发出, 宿主继续; 2: 手机号未注册, 提示去注册; 其他: 显示服务器的提示. */
final class RetrieveMessageHandler extends Handler {

	final RetrievePhotoFragment fragment;

	RetrieveMessageHandler(RetrievePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			fragment.agreed = true;
			// agreed is set before onConfirm so the host sees the code as sent when it continues.
			fragment.confirmListener.onConfirm();
		} else if (msg.what == 2) {
			fragment.dialogBuilder.show();
		}
		// Every code except 2 shows the server message, including 0 after the host has already
		// been told to continue.
		if (msg.what != 2 && fragment.getActivity() != null) {
			ViewUtil.showToast(fragment.getActivity(), msg.obj + "");
		}
	}
}
