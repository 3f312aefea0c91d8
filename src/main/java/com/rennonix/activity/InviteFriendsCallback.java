/*
 * Handles the reply to inviting friends into a circle on CicleDetailActivity. Success toasts and
 * dismisses the dialog. The invited friends are added to the local circle and the screen refreshed
 * only when the activity's addInvitedDirectly flag is set. Failure toasts the server message.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.model.Result;

import java.util.ArrayList;
import java.util.List;

final class InviteFriendsCallback implements com.rennonix.net.ResultCallback {
	final CicleDetailActivity activity;

	private final List friends;

	InviteFriendsCallback(CicleDetailActivity activity,
			List friends) {
		this.activity = activity;
		this.friends = friends;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			Toast.makeText(this.activity, "邀请成功", Toast.LENGTH_SHORT).show();
			this.activity.loadingDialog.dismiss();
			if (this.activity.addInvitedDirectly) {
				List weixiaoIds = new ArrayList();
				// The loop ends only through the i >= size branch, so an empty friend list still
				// calls addManyFriendsToCicle with an empty list and then refreshData.
				for (int i = 0;; i++) {
					if (i >= this.friends.size()) {
						this.activity.cicleDao.addManyFriendsToCicle(this.activity.cicleId,
								weixiaoIds);
						this.activity.refreshData();
						return;
					}
					// Every entry must be a SelectFriendActivity.Mark. Their ids are collected in
					// list order and saved in one addManyFriendsToCicle call.
					weixiaoIds
							.add(((SelectFriendActivity.Mark) this.friends
									.get(i)).data.getWeiXiaoId());
				}
			}
		} else {
			Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
			this.activity.loadingDialog.dismiss();
		}
	}
}
