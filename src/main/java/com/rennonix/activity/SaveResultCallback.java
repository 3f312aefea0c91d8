package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

final class SaveResultCallback implements ResultCallback {
	final MebasicEditActivity activity;
	private final int requestType;

	SaveResultCallback(MebasicEditActivity activity, int requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public void onResult(Result result) {
		activity.loadingDialog.dismiss();
		// A failure shows the message; only a success applies the returned info for this request type.
		if (Integer.parseInt(result.getRes()) != 0) {
			activity.showToast(result.getMsg());
		} else {
			activity.applyField(result.getInfo(), requestType);
		}
	}
}
