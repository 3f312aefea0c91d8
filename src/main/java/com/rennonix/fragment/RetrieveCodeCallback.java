/*
 * Turns the verification-code reply into a message on the fragment's handler, with the numeric
 * result code as what and the server message as obj.
 */
package com.rennonix.fragment;

import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

/** 验证码请求的回应交给页面的 handler: what 为 res. */
final class RetrieveCodeCallback implements ResultCallback {

	final RetrievePhotoFragment fragment;

	RetrieveCodeCallback(RetrievePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Result result) {
		// Integer.parseInt throws NumberFormatException if res is not a whole number.
		fragment.handler.obtainMessage(Integer.parseInt(result.getRes()), result.getMsg()).sendToTarget();
	}
}
