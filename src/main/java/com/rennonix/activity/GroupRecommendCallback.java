/*
 * Handles the reply to a recommend-setting change on CicleDetailActivity. The recommend value
 * passed in is saved through cicleDao only when res is "0", and otherwise the server message is
 * toasted. The loading dialog is dismissed on both paths.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.model.Result;

final class GroupRecommendCallback implements com.rennonix.net.ResultCallback {
	final CicleDetailActivity activity;

	private final String cicleId;

	private final int recommend;

	GroupRecommendCallback(CicleDetailActivity activity,
			String cicleId, int recommend) {
		this.activity = activity;
		this.cicleId = cicleId;
		this.recommend = recommend;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			this.activity.cicleDao.updateGroupRecommend(this.cicleId,
					this.recommend);
			this.activity.loadingDialog.dismiss();
			return;
		}
		Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
		this.activity.loadingDialog.dismiss();
	}
}
