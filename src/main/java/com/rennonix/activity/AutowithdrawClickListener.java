/*
 * Click handler for the auto-withdraw screen. Every click, after BaseClickListener's own handling,
 * finishes the activity, so each button bound to it leads back to the previous screen.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.BaseClickListener;

/** 自动提现: 返回和重新设置都回到账户查询 */
final class AutowithdrawClickListener extends BaseClickListener {

	final MyMoneyAutowidthdrawActivity activity;

	AutowithdrawClickListener(MyMoneyAutowidthdrawActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		activity.finish();
	}
}
