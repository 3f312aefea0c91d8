/*
 * Finishes the withdrawal-state screen on any click it handles, after the base listener's onClick
 * has run.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.BaseClickListener;

/** 提现状态: 返回 */
final class WithdrawStateClickListener extends BaseClickListener {

	final MyMoneyWithdrawStateActivity activity;

	WithdrawStateClickListener(MyMoneyWithdrawStateActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		activity.finish();
	}
}
