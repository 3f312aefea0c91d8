/*
 * Routes clicks on the circle detail screen by view id. Every server action shows the loading
 * dialog first and then goes through activity.send with its own task and callback.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

/**
 * 圈子详情的按钮: 返回, 申请加入/退出, 改群昵称, 推荐开关, 邀请好友
 */
final class CicleDetailClickListener extends BaseClickListener {
	final CicleDetailActivity activity;

	CicleDetailClickListener(CicleDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_back_button:
			activity.finish();
			break;
		case R.id.cicle_apply_button:
			activity.loadingDialog.show();
			// The same button sends the join task when notJoined and the exit task otherwise.
			activity.send(activity.notJoined ? "TN230" : "TD230", null, new ApplyOrExitCallback(activity));
			break;
		case R.id.cicle_nick_button:
			String nick = activity.nickEdit.getText().toString().trim();
			// An empty nickname after trimming returns before any dialog or request.
			if (nick.length() == 0)
				return;
			activity.loadingDialog.show();
			activity.send("TU230", new String[] { "groupNick", nick }, new GroupNickCallback(activity, activity.cicleId, nick));
			break;
		case R.id.cicle_recommend_check:
			// By the time onClick runs the box has already toggled, so 1 means it was just
			// checked.
			int recommend = activity.recommendCheck.isChecked() ? 1 : 0;
			activity.loadingDialog.show();
			activity.send("TU231", new String[] { "groupCommend", recommend + "" },
					new GroupRecommendCallback(activity, activity.cicleId, recommend));
			break;
		case R.id.cicle_invite_button:
			// Request code 1 is the one CicleDetailActivity.onActivityResult handles.
			activity.startActivityForResult(new Intent(activity, SelectFriendActivity.class), 1);
			break;
		}
	}
}
