/*
 * Maps each of seven homepage layout views to a destination screen. Every destination is opened
 * through HomepageActivity.openPage with the activity and the target class. Ids are matched
 * against generated R.id constants, and clicks on any other view do nothing more.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

final class HomepageClickListener extends BaseClickListener {

	final HomepageActivity activity;

	HomepageClickListener(HomepageActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The base handler runs before the id switch on every click.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.layout_gongzuo:
			HomepageActivity.openPage(activity, MyWeiXiaoActivity.class);
			break;
		case R.id.layout_shehui:
			HomepageActivity.openPage(activity, ClassTableActivity.class);
			break;
		case R.id.layout_renwu:
			HomepageActivity.openPage(activity, OrderActivity.class);
			break;
		case R.id.layout_qunguanli:
			HomepageActivity.openPage(activity, MyMoneyActivity.class);
			break;
		case R.id.layout_tiaojian:
			HomepageActivity.openPage(activity, ConcernListActivity.class);
			break;
		case R.id.layout_minganci:
			HomepageActivity.openPage(activity, AffirmAowActivity.class);
			break;
		case R.id.layout_duanxin:
			HomepageActivity.openPage(activity, SettingsActivity.class);
			break;
		}
	}

}
