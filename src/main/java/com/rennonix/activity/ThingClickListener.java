/*
 * Handles the affairs screen's clicks: the title finishes it, one button opens the home screen,
 * and the other two open child screens for a result.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

/**
 * 事务页的点击: 标题回到首页, 微校、课程表(教学)和扩科(课外). 课程表和扩科会改动首页的统计, 用 101 打开.
 */
final class ThingClickListener extends BaseClickListener {

	final ThingActivity activity;

	ThingClickListener(ThingActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_main_title:
			// Only when this screen was itself opened with code 101 does it hand 101 back to its
			// caller. Otherwise it finishes with no result set.
			if (activity.lastRequestCode == 101) {
				activity.setResult(101, new Intent());
			}
			activity.finish();
			break;
		case R.id.ll_layout_home:
			activity.openActivity(HomepageActivity.class);
			break;
		case R.id.ll_layout_teaching:
			// Both child screens are started with code 101, the same code the title click checks.
			activity.startActivityForResult(new Intent(activity, ClassTableActivity.class), 101);
			break;
		case R.id.ll_layout_extra_thing:
			activity.startActivityForResult(new Intent(activity, KuoKeActivity.class), 101);
			break;
		}
	}
}
