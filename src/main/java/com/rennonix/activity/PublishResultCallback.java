/*
 * Handles the publish reply. Success shows a toast, returns RESULT_OK and closes the screen;
 * failure shows the server message. The loading dialog closes on both paths.
 */
package com.rennonix.activity;

import android.app.Activity;

import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

final class PublishResultCallback implements ResultCallback {

	final KuoKeOriginateActivity activity;

	PublishResultCallback(KuoKeOriginateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		if (result.getRes().equals("0")) {
			activity.showToast("发起成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showToast(result.getMsg());
		}
		activity.loadingDialog.dismiss();
	}
}
