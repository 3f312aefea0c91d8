package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.model.Result;

/**
 * Saves the new group nickname locally only when the server returns res "0". On any other result
 * the server message is toasted and nothing is saved.
 */
final class GroupNickCallback implements com.rennonix.net.ResultCallback {
	final CicleDetailActivity activity;

	private final String cicleId;

	private final String nickName;

	GroupNickCallback(CicleDetailActivity activity,
			String cicleId, String nickName) {
		this.activity = activity;
		this.cicleId = cicleId;
		this.nickName = nickName;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			this.activity.cicleDao.updateGroupNick(this.cicleId, this.nickName);
			this.activity.loadingDialog.dismiss();
			return;
		}
		Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
		this.activity.loadingDialog.dismiss();
	}
}
