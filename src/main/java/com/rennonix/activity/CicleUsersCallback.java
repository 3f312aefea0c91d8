/*
 * Handles the circle member list reply on CicleDetailActivity. On res "0" the members are parsed,
 * and the one whose WeiXiaoId matches cicleInfo's group owner id becomes groupOwner. The whole
 * list and its count are then saved through cicleDao before refreshData runs. Every path dismisses
 * the loading dialog.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.Result;
import com.rennonix.net.FriendBeanParser;

import java.util.List;

final class CicleUsersCallback implements com.rennonix.net.ResultCallback {
	final CicleDetailActivity activity;

	private final String cicleId;

	CicleUsersCallback(CicleDetailActivity activity,
			String cicleId) {
		this.activity = activity;
		this.cicleId = cicleId;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			List members = FriendBeanParser.parseCicleFriends(result.getInfo());
			// An empty member list stores nothing and refreshes nothing; the loading dialog is
			// dismissed.
			if (members.size() > 0) {
				// The loop leaves only through the i >= size branch, which saves and refreshes
				// after every member has been checked. If several members match the owner id, the
				// last one wins.
				for (int i = 0;; i++) {
					if (i >= members.size()) {
						this.activity.cicleDao.insertCicleUser(this.cicleId,
								members);
						this.activity.cicleDao.updateCicleNums(this.cicleId,
								members.size());
						this.activity.refreshData();
						this.activity.loadingDialog.dismiss();
						return;
					}
					if (((CicleFriendBean) members.get(i)).getWeiXiaoId().equals(this.activity.cicleInfo
							.getGroupOwnerWeiXiaoId())) {
						this.activity.groupOwner = ((CicleFriendBean) members
								.get(i));
						if (!this.activity.notJoined)
							this.activity.ownerNameText.setText(this.activity.groupOwner
									.getNickName());
					}
				}
			} else {
				this.activity.loadingDialog.dismiss();
			}
		} else {
			this.activity.loadingDialog.dismiss();
			Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
