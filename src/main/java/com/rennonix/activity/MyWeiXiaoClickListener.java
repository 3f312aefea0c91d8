/*
 * Handles the profile card's title buttons: back closes the screen and the right button opens the
 * profile editor.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

/**
 * 返回; 编辑资料(此后返回结果 RESULT_OK, 首页据此刷新头像).
 */
final class MyWeiXiaoClickListener extends BaseClickListener {
	final MyWeiXiaoActivity activity;

	MyWeiXiaoClickListener(MyWeiXiaoActivity activity, Context context) {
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
		case R.id.title_right_button:
			// The result is set before the editor starts and kept, so when this screen later
			// finishes its caller gets RESULT_OK even if nothing was edited.
			activity.setResult(Activity.RESULT_OK);
			activity.startActivity(new Intent(activity, MebasicEditActivity.class));
			break;
		}
	}
}
