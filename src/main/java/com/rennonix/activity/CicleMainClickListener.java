/*
 * Routes clicks on the circle home screen by view id. Back finishes; the two buttons open my
 * dynamics or collected dynamics. Other ids only get BaseClickListener's handling.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

/**
 * 圈子首页: 返回, 我的动态, 我的收藏
 */
final class CicleMainClickListener extends BaseClickListener {
	final CicleMainActivity activity;

	CicleMainClickListener(CicleMainActivity activity, Context context) {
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
		case R.id.cicle_my_dynamic_button:
			activity.startActivity(new Intent(activity, CicleDynamicMyDynamicActivity.class));
			break;
		case R.id.cicle_collect_dynamic_button:
			activity.startActivity(new Intent(activity, CicleDynamicCollectDynamicActivity.class));
			break;
		}
	}
}
