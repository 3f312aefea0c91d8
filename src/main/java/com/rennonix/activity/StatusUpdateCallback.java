/*
 * Applies a successful status change to the activity's current item. A nonzero transpantStatus or
 * receiveStatus is stored, and zero means leave unchanged. After a receive status is set, it may
 * add the parent as a friend, and then the action button is refreshed.
 */
package com.rennonix.activity;

import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

final class StatusUpdateCallback implements ResultCallback {

	final KuoKeDetailActivity activity;
	
	private final int transpantStatus;
	private final int receiveStatus;
	
	StatusUpdateCallback(KuoKeDetailActivity activity, int transpantStatus, int receiveStatus) {
		this.activity = activity;
		this.transpantStatus = transpantStatus;
		this.receiveStatus = receiveStatus;
	}

	@Override
	public void onResult(Result result) {
		if (result.getRes().equals("0")) {
			if (transpantStatus != 0) {
				activity.kuoKe.setTranspantStute(transpantStatus);
			}
			// When the current user is the releaser, a transpant status 3 sent here is stored as 6.
			if (transpantStatus != 0 && activity.kuoKe.getReleaserUserId().equals(activity.currentUserId)
					&& activity.kuoKe
							.getTranspantStute() == 3) {
				activity.kuoKe.setTranspantStute(6);
			} 
			if (receiveStatus != 0) {
				activity.kuoKe.setReceiveStute(receiveStatus);
				// 括客被领取后， 检查领取者是否已是我的好友
				IMDBMannger db = IMDBMannger.getInstance(activity, activity.currentUserId);
				// addParentFriend is called only when ifMyFriend returns true for the parent id.
				if(db.ifMyFriend(activity.kuoKe.getParentWeiXiaoId())){
					KuoKeDetailActivity.addParentFriend(activity);
				}
			}
			// Runs only on success; failures show the server message instead.
			activity.refreshActionButton();
		} else {
			activity.showToast(result.getMsg());
		}
		// The loading dialog is null-checked here, unlike in the other callbacks.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}

}
