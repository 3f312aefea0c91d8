/*
 * Closes its activity on click, used as the back button by OrderActivity and OrderDetailActivity.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.view.View;

/** 钱和订单各界面的返回键 */
final class MoneyBackClickListener implements View.OnClickListener {

	final Activity activity;

	MoneyBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
