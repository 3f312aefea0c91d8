package com.rennonix.activity;

import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.Result;
import com.rennonix.net.FriendBeanParser;
import com.rennonix.net.ResultCallback;

final class InsertFriendCallback implements ResultCallback {

	final KuoKeDetailActivity activity;

	InsertFriendCallback(KuoKeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		// Only a success code stores the parsed friend. Any other code shows the server's message
		// and closes the loading dialog.
		if (result.getRes().equals("0")) {
			CicleFriendBean resultFriend = FriendBeanParser
					.parseFriend(result.getInfo());
			// 添加好友信息到本地数据库
			IMDBMannger db = IMDBMannger.getInstance(activity,
					activity.currentUserId);
			db.insertOneFriend(resultFriend);

			// Dismissed only if it is still showing.
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		} else {
			activity.showToast(result.getMsg());
			activity.loadingDialog.dismiss();
		}
	}

}
