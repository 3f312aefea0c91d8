/*
 * Handles the server reply to a follow request. Success returns the parsed contact to the caller
 * and closes the screen. Failure shows the server message, and code 5 also saves the target's
 * phone contact to the local friend table when it is not already there.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.rennonix.data.UserSession;
import com.rennonix.model.Collect;
import com.rennonix.model.Result;
import com.rennonix.net.ContactUtil;
import com.rennonix.net.ResultCallback;

final class AddConcernCallback implements ResultCallback {

	final AddConcernActivityForWANG activity;

	private final String targetId;
	private final Context context;

	AddConcernCallback(AddConcernActivityForWANG activity, String targetId,
			Context context) {
		this.activity = activity;
		this.targetId = targetId;
		this.context = context;
	}

	@Override
	public void onResult(Result result) {
		// A non-numeric res makes parseInt throw before any dialog is dismissed.
		int res = Integer.parseInt(result.getRes());
		if (res == 0) {
			activity.progressDialog.dismiss();
			Intent it = new Intent();
			Collect collect = JSON
					.parseObject(result.getInfo(), Collect.class);
			// The caller receives the parsed Collect under the "collect" extra, together with
			// RESULT_OK.
			it.putExtra("collect", collect);
			activity.setResult(Activity.RESULT_OK, it);
			activity.showToast("您已成功关注好友" + collect.getName());
			activity.finish();
		} else {
			activity.progressDialog.dismiss();
			activity.showToast(result.getMsg());
			if (res == 5) {
				activity.onUserNotFound();
				// 检查本地数据库中是否已有此好友信息
				if (!activity.friendDatabase.contains(targetId)) {
					// 如果没有，保存好友信息到数据库
					Collect oneFriend = ContactUtil.findContact(targetId,
							context);
					String userid = UserSession.load(activity).user.getUserid();
					// An empty user id skips the insert. The row holds the user id, the contact
					// name, the photo id as text and the number.
					if (!"".equals(userid)) {
						Object[] sqlParams = { userid,
								oneFriend.getPhoneName(),
								oneFriend.getPhotoId() + "",
								oneFriend.getPhoneNum() };
						activity.friendDatabase.add(sqlParams);
					}
				}
			}
		}
	}
}
