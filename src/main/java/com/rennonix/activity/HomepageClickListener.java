package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

/**
 * Home tiles: each id opens its page through HomepageActivity.openPage.
 */
final class HomepageClickListener extends BaseClickListener {

	final HomepageActivity activity;

	HomepageClickListener(HomepageActivity homepageactivity, Context context) {
		super(context);
		this.activity = homepageactivity;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		// Ids not listed fall through with no action after the base click handling.
		switch (view.getId()) {
		case R.id.iv_my_weixiao:
			HomepageActivity.openPage(activity, MyWeiXiaoActivity.class);
			break;
		case R.id.iv_class_table:
			HomepageActivity.openPage(activity, ClassTableActivity.class);
			break;
		case R.id.iv_banner_mb:
			HomepageActivity.openPage(activity, OrderActivity.class);
			break;
		case R.id.iv_my_accounts:
			HomepageActivity.openPage(activity, MyMoneyActivity.class);
			break;
		case R.id.iv_header_mb:
			HomepageActivity.openPage(activity, ConcernListActivity.class);
			break;
		case R.id.iv_banner_qf:
			HomepageActivity.openPage(activity, AffirmAowActivity.class);
			break;
		case R.id.iv_settings:
			HomepageActivity.openPage(activity, SettingsActivity.class);
			break;
		}
	}

}
