/*
 * On a success code, merges the reply into the activity's current item and redraws the details.
 * Otherwise it shows the server message.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.net.KuoKeParser;
import com.rennonix.net.ResultCallback;

final class DetailResultCallback implements ResultCallback {

	final KuoKeDetailActivity activity;

	DetailResultCallback(KuoKeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		if (result.getRes().equals("0")) {
			// 获取括客具体数据
			activity.kuoKe = KuoKeParser.parseKuoKeDetail(activity.kuoKe,
					result.getInfo());
			KuoKeDetailActivity.showDetail(activity);
		} else {
			activity.showToast(result.getMsg());
		}
		// Reached on both branches, so the loading dialog closes whatever the code.
		activity.loadingDialog.dismiss();
	}

}
